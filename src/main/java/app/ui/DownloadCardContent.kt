/*
 * Draws an achievement announcement card: a layered glowing badge that shows the achievement icon,
 * followed by a text block whose look follows an animation. The caller owns and drives both
 * Animatables and passes in the glow and pulse values, so this class only reads them while
 * composing and drawing and starts no animation itself. The ColumnScope handed to invoke comes
 * from the enclosing column.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.study.model.Achievement
import app.ui.effects.GlowBackdrop

class DownloadCardContent(
    private val detailsAnimation: Animatable<Float, AnimationVector1D>,
    private val glowProgress: Float,
    private val staticGlow: Boolean,
    private val haloPulse: Float,
    private val achievement: Achievement,
    private val shimmerAnimation: Animatable<Float, AnimationVector1D>,
    private val shimmerWidth: Float,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.padding(horizontal = 28.dp, vertical = 26.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Box stacks its children in declaration order, so the glow sits at the back, the 170
            // dp halo lies over it and the 84 dp badge is on top; the glow is 230 dp wide, so it
            // spreads past the halo.
            Box(
                contentAlignment = Alignment.Center
            ) {
                // A fixed glow alpha replaces the pulse when staticGlow is set.
                GlowBackdrop(
                    glowProgress,
                    230.dp,
                    Color(0xFFFFD54F).copy(alpha = 0.75f),
                    if (staticGlow) 0.35f else haloPulse
                )

                // The layer block is remembered per haloPulse value, so a new GraphicsLayerUpdater
                // is built only when the pulse changes, not on every recomposition.
                Box(
                    modifier = Modifier
                        .size(170.dp)
                        .clip(CircleShape)
                        .graphicsLayer(remember(haloPulse) { GraphicsLayerUpdater(0, haloPulse) })
                        .background(
                            Z1.b_2.r(
                                listOf(
                                    Color(0xFFFFD54F).copy(alpha = 0.75f),
                                    Color(0xFFFFB300).copy(alpha = 0.25f),
                                    Color(0xFFFFB300).copy(alpha = 0.0f)
                                )
                            )
                        )
                )

                // The badge's stops stay near opaque, at 1.0 and 0.85 alpha, while the halo above
                // fades from 0.75 down to 0.
                Box(
                    modifier = Modifier
                        .size(84.dp)
                        .clip(CircleShape)
                        .background(
                            Z1.b_2.q(
                                listOf(
                                    Color(0xFFFFD54F),
                                    Color(0xFFFFA000).copy(alpha = 0.85f)
                                )
                            )
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The icon is text, so achievement.icon is drawn as a glyph at 40 sp.
                    Text(
                        text = achievement.icon,
                        fontSize = 40.sp
                    )

                    // This Box is declared after the icon Text, so the shimmer band is drawn over
                    // the glyph; fillMaxSize plus the circle clip keep it inside the 84 dp badge.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(CircleShape)
                            .graphicsLayer(
                                remember(shimmerAnimation, shimmerWidth) {
                                    // The block is rebuilt only when the Animatable instance or
                                    // shimmerWidth changes; later value changes of the same
                                    // Animatable do not recreate it.
                                    ShimmerLayerUpdater(shimmerWidth, 0, shimmerAnimation)
                                }
                            )
                            .background(
                                Z1.b_2.n(
                                    listOf(
                                        Color.Transparent,
                                        Color.White.copy(alpha = 0.65f),
                                        Color.Transparent
                                    )
                                )
                            )
                    )
                }
            }

            // 18 dp separates the badge stack from the text block.
            Spacer(modifier = Modifier.height(18.dp))

            // Reading detailsAnimation.value here, during composition, makes this column recompose
            // on every frame while the caller animates it.
            Column(
                modifier = S0.A_2.h(Modifier, detailsAnimation.value),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "دستاورد تازه",
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = S0.E_2.s,
                    style = MaterialTheme.typography.labelMedium
                )

                Spacer(modifier = Modifier.height(4.dp))
                // Only the title and the description set TextAlign.Center, which matters once they
                // wrap; the column's alignment centres the single-line heading.
                Text(
                    text = achievement.title,
                    fontWeight = S0.E_2.s,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge
                )

                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = achievement.description,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
