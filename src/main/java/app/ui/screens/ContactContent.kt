/*
 * Draws one piece of a contact form, chosen by kind: kind 0 is an icon button running
 * ContactFieldsAction over all four states, kind 1 is a send button, and any other kind is a
 * scrolling column with a message field and three social link fields. The four MutableState fields
 * are untyped and cast when read, so fa must hold a Boolean for kind 1 and a String otherwise, or
 * a ClassCastException is thrown. Handlers are remembered without keys, so each one is built once
 * at its place in the composition and keeps the state objects it first received.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.SocialLinkField

class ContactContent(
    val fa: MutableState<*>,
    val insta: MutableState<*>,
    val tg: MutableState<*>,
    val rb: MutableState<*>,
    val kind: Int
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // The action gets all four states, so it can read or reset every field at once.
                val onClick = remember { ContactFieldsAction(fa, insta, tg, rb, 0) }
                IconButton(
                    onClick = onClick,
                    content = ContactButtonComposables.iconContent
                )
            }
            1 -> {
                // در این حالت fa یک وضعیت بولی است و دکمه فقط وقتی false است فعال می‌شود
                val enabled = !(fa.value as Boolean)
                // Only the three social states go to the send action; fa here is the flag that
                // disables the button.
                val onClick = remember { ContactSendAction(insta, tg, rb, 0) }
                TextButton(
                    onClick = onClick,
                    enabled = enabled,
                    content = ContactButtonComposables.sendContent
                )
            }
            else -> {
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    // Reading value during composition subscribes this column to fa, so each edit
                    // recomposes it with the new text.
                    val message = fa.value as String
                    // Each edit goes through FieldValueChange, which holds the same fa state that
                    // this field reads.
                    val onMessageChange = remember { FieldValueChange(fa, 12) }
                    OutlinedTextField(
                        value = message,
                        onValueChange = onMessageChange,
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = ContactFieldComposables.placeholder,
                        supportingText = { MessageSupportingText(fa, 25)() },
                        maxLines = 5,
                        minLines = 3,
                        shape = RoundedCornerShape(14.dp)
                    )
                    // Spacing and a section label separate the free-text message from the social
                    // link fields below.
                    Spacer(Modifier.height(14.dp))
                    Text(
                        "شبکه‌های اجتماعی",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.labelMedium
                    )
                    Spacer(Modifier.height(6.dp))

                    // Each social field follows the same steps: read its state as a String,
                    // remember a FieldValueChange on that state, and pass both to SocialLinkField
                    // with a label and an icon resource.
                    val instaValue = insta.value as String
                    val onInstaChange = remember { FieldValueChange(insta, 13) }
                    SocialLinkField(instaValue, onInstaChange, "اینستاگرام", 2131165319)

                    val tgValue = tg.value as String
                    val onTgChange = remember { FieldValueChange(tg, 14) }
                    SocialLinkField(tgValue, onTgChange, "تلگرام", 2131165327)

                    val rbValue = rb.value as String
                    val onRbChange = remember { FieldValueChange(rb, 15) }
                    SocialLinkField(rbValue, onRbChange, "روبیکا", 2131165326)
                }
            }
        }
    }
}
