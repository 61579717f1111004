/*
 * Draws one of thirty small composable pieces from a single shared MutableState: icons, icon
 * buttons, text buttons, switches and text labels. The composition calls invoke with a Composer
 * and change flags, and caseIndex picks the branch. Every branch first tests whether it may skip.
 * Branches with a click handler remember one action object (StateSetterAction, StateUpdateAction
 * or StateResetAction) over the same state and pass it to ActionButtonKt together with a prebuilt
 * content lambda. Cases 0 and 2 build vector icons lazily and keep them in static fields for
 * reuse, and case 4 nests another ContentLambda over the same state with caseIndex 3.
 */
package app.ui.screens;

import material.ActionButtonKt;
import material.AppColors;
import material.AppTheme;
import material.AppThemeKey;
import material.IconButton;
import material.LocalAppColors;
import material.MaterialText;
import material.SwitchComposables;
import app.common.AppHelpers;
import app.notes.ui.NotesScreen;
import app.ui.StateSetterAction;
import app.ui.screens4.ColorSchemeFactory;
import app.ui.support.DigitFormatter;
import app.ui.support.StateTextStyles;
import java.util.List;
import functions.ActionCallback;
import functions.ComposeContent;
import graphics.ColorHelper;
import graphics.SolidColor;
import text.TextStyleValue;
import theme.ColorScheme;
import vector.ImageVectorBuilder;
import vector.ImageVectorDefaults;
import vector.VectorIcon;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.EmptyValue;
import runtime.MutableState;
import runtime.PathBuilder;
import core.UnitValue;
import lambdas.ComposableLambdaFactory;
import icons.HideIcons;

// Composable content lambdas over a single state; caseIndex selects which one is drawn.
public final class ContentLambda implements ComposeContent {
    /**
     * Chooses the branch in invoke. Values 0 through 28 each have their own case, and any other
     * value, including negatives, falls to the default branch.
     */
    public final int caseIndex;
    /**
     * Each branch reads this state or hands it to its action, so its type must suit the branch.
     * Cases 0, 2, 3, 5 and 21 cast it to Boolean and unbox it, which throws NullPointerException
     * on null. Cases 20 and 25 cast it to String.
     */
    public final MutableState state;

    /**
     * Both arguments are stored as given with no check, so a null state only fails later, when a
     * branch reads it.
     */
    public ContentLambda(MutableState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    /**
     * The composition passes the Composer as value and the change flags as changed; any other
     * types throw ClassCastException at the casts. Every branch returns the shared unit instance
     * whether it drew or skipped, so the result carries no data.
     */
    @Override
    public final Object invoke(Object value, Object changed) {
        // This is the sentinel that rememberedValue returns while a slot has never been filled.
        // Branches compare against it by identity to decide whether to create their action.
        EmptyValue emptyValue = ComposerEmpty.instance;
        UnitValue unitValue = UnitValue.instance;
        MutableState state = this.state;
        switch (this.caseIndex) {
            case 0: {
                Composer composer = (Composer)value;
                int n = ((Number)changed).intValue();
                // Only the two lowest bits of changed are tested. When they equal 2 and the
                // composer reports it is skipping, the body is skipped and the earlier output is
                // kept. For example, changed = 6 gives 6 & 3 = 2 and may skip, while changed = 1
                // gives 1 and always draws. Every branch below opens with this same test.
                if (((n &= 3) == 2) && (composer.isSkipping())) {
                    composer.skipToGroupEnd();
                } else {
                    List emojiCategories = AiConsultantComposablesKt.emojiCategories;
                    VectorIcon icon;
                    // The state is read here and again at the Icon call, so the icon and its
                    // description follow the same Boolean. True takes the pause bars and false
                    // takes ColorScheme.micIcon.
                    if ((Boolean)state.getValue()) {
                        // Pause icon is built once and cached
                        icon = AppHelpers.pauseIcon;
                        // A null field means no icon has been built yet. Once it is assigned
                        // below, later true reads skip this whole block and reuse the same
                        // VectorIcon.
                        if (icon == null) {
                            // The four 24.0F sizes match the coordinate range of the path below,
                            // whose points all lie between 5 and 19.
                            ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Pause", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int fillType = ImageVectorDefaults.defaultFillType;
                            SolidColor fill = new SolidColor(ColorHelper.black);
                            PathBuilder path = new PathBuilder(4, false);
                            // The first bar starts at (6,19), goes right 4 to (10,19), up to
                            // (10,5), left to (6,5), then down 14 back to (6,19) and is closed.
                            path.moveTo(6.0F, 19.0F);
                            path.horizontalLineToRelative(4.0F);
                            path.lineTo(10.0F, 5.0F);
                            path.lineTo(6.0F, 5.0F);
                            path.verticalLineToRelative(14.0F);
                            path.close();
                            // The second bar is the first shifted 8 units right. It runs from
                            // (14,5) down to (14,19), right to (18,19), up to (18,5), then left 4
                            // back to (14,5).
                            path.moveTo(14.0F, 5.0F);
                            path.verticalLineToRelative(14.0F);
                            path.horizontalLineToRelative(4.0F);
                            path.lineTo(18.0F, 5.0F);
                            path.horizontalLineToRelative(-4.0F);
                            path.close();
                            // Both closed subpaths go into one path with a black solid fill. The
                            // cache is assigned only after build returns, so if building throws,
                            // the field stays null and the next true read tries again.
                            ImageVectorBuilder.addPath(builder, path.nodes, 0, fill);
                            icon = builder.build();
                            AppHelpers.pauseIcon = icon;
                        }
                    } else {
                        // In the false case nothing is built or cached here; the icon comes
                        // straight from ColorScheme.
                        icon = ColorScheme.micIcon();
                    }
                    // A second read of the same state picks the description string. The tint is
                    // the iconTint of the AppTheme that the composer supplies for AppThemeKey at
                    // this point in the tree.
                    IconButton.Icon(icon, ((Boolean)state.getValue()).booleanValue() ? "\u062a\u0648\u0642\u0641" : "\u067e\u062e\u0634", null, ((AppTheme)composer.consume(AppThemeKey.instance)).iconTint, composer, 0, 4);
                }
                return unitValue;
            }
            case 1: {
                Composer composer = (Composer)value;
                int n = ((Number)changed).intValue();
                if (((n &= 3) == 2) && (composer.isSkipping())) {
                    composer.skipToGroupEnd();
                } else {
                    // startGroup and endGroup bracket the remembered slot and must stay paired on
                    // every path through this block, including the path where the slot is already
                    // filled.
                    composer.startGroup(-1878965493);
                    Object rememberedValue = composer.rememberedValue();
                    // On first composition the slot holds the sentinel, so a StateSetterAction
                    // over the state with 4 is created and stored. Later recompositions get the
                    // same object back, so the button's callback keeps its identity. Without
                    // updateValue, a new action would be built on every pass.
                    if (rememberedValue == emptyValue) {
                        rememberedValue = new StateSetterAction(state, 4);
                        composer.updateValue(rememberedValue);
                    }
                    // The slot comes back as Object. The cast holds because this slot only ever
                    // receives the action stored just above.
                    ActionCallback actionCallback = (ActionCallback)rememberedValue;
                    // The group is closed before the button is emitted, so the button itself sits
                    // outside the remember group.
                    composer.endGroup(false);
                    // The remembered callback is the click handler, and
                    // TimerComposables.timerButtonContent is what the button draws. The optional
                    // parameters in between are left null or false.
                    ActionButtonKt.iconButton(actionCallback, null, false, null, null, null, null, null, null, TimerComposables.timerButtonContent, composer, 805306374, 510);
                }
                return unitValue;
            }
            case 2: {
                Composer composer = (Composer)value;
                int n = ((Number)changed).intValue();
                if (((n &= 3) == 2) && (composer.isSkipping())) {
                    composer.skipToGroupEnd();
                } else {
                    List emojiCategories = AiConsultantComposablesKt.emojiCategories;
                    VectorIcon icon;
                    // This button switches icons with the state: true shows AppHelpers.closeIcon
                    // and false shows the attach-file icon.
                    if ((Boolean)state.getValue()) {
                        icon = AppHelpers.closeIcon();
                    } else {
                        // Attach-file icon is built once and cached
                        icon = ColorScheme.attachFileIcon;
                        // This uses the same lazy pattern as case 0, but the cache lives in
                        // ColorScheme.attachFileIcon, so the two icons are cached independently.
                        if (icon == null) {
                            ImageVectorBuilder builder = new ImageVectorBuilder("Filled.AttachFile", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int fillType = ImageVectorDefaults.defaultFillType;
                            SolidColor fill = new SolidColor(ColorHelper.black);
                            PathBuilder path = new PathBuilder(4, false);
                            // The outline starts at (16.5,6) and runs down 11.5 to (16.5,17.5).
                            // The curve and its reflection round the bottom to (12.5,21.5), then
                            // up to (8.5,17.5).
                            path.moveTo(16.5F, 6.0F);
                            path.verticalLineToRelative(11.5F);
                            path.curveToRelative(0.0F, 2.21F, -1.79F, 4.0F, -4.0F, 4.0F);
                            path.reflectiveCurveToRelative(-4.0F, -1.79F, -4.0F, -4.0F);
                            // verticalLineTo is absolute, so from (8.5,17.5) the path goes to
                            // (8.5,5). Two curves over the top then reach (11,2.5) and (13.5,5).
                            path.verticalLineTo(5.0F);
                            path.curveToRelative(0.0F, -1.38F, 1.12F, -2.5F, 2.5F, -2.5F);
                            path.reflectiveCurveToRelative(2.5F, 1.12F, 2.5F, 2.5F);
                            // The path goes down 10.5 to (13.5,15.5), then a small curve pair
                            // through (12.5,16.5) to (11.5,15.5). It rises to y 6 and steps left
                            // to x 10, giving (10,6).
                            path.verticalLineToRelative(10.5F);
                            path.curveToRelative(0.0F, 0.55F, -0.45F, 1.0F, -1.0F, 1.0F);
                            path.reflectiveCurveToRelative(-1.0F, -0.45F, -1.0F, -1.0F);
                            path.verticalLineTo(6.0F);
                            path.horizontalLineTo(10.0F);
                            // From (10,6) the path goes down to (10,15.5), rounds the bottom
                            // through (12.5,18) to (15,15.5), then goes up to the absolute y 5,
                            // giving (15,5).
                            path.verticalLineToRelative(9.5F);
                            path.curveToRelative(0.0F, 1.38F, 1.12F, 2.5F, 2.5F, 2.5F);
                            path.reflectiveCurveToRelative(2.5F, -1.12F, 2.5F, -2.5F);
                            path.verticalLineTo(5.0F);
                            // The relative curve ends at (11,1). reflectiveCurveTo takes absolute
                            // points, so it lands on (7,5).
                            path.curveToRelative(0.0F, -2.21F, -1.79F, -4.0F, -4.0F, -4.0F);
                            path.reflectiveCurveTo(7.0F, 2.79F, 7.0F, 5.0F);
                            // The path goes down to (7,17.5) and rounds through (12.5,23) to
                            // (18,17.5). It rises to (18,6) and steps left 1.5 to (16.5,6), which
                            // is the starting point, so close joins a point already reached.
                            path.verticalLineToRelative(12.5F);
                            path.curveToRelative(0.0F, 3.04F, 2.46F, 5.5F, 5.5F, 5.5F);
                            path.reflectiveCurveToRelative(5.5F, -2.46F, 5.5F, -5.5F);
                            path.verticalLineTo(6.0F);
                            path.horizontalLineToRelative(-1.5F);
                            path.close();
                            // As in case 0, the static field is set only after build returns.
                            ImageVectorBuilder.addPath(builder, path.nodes, 0, fill);
                            icon = builder.build();
                            ColorScheme.attachFileIcon = icon;
                        }
                    }
                    // Unlike case 0, the description here is fixed and does not follow the state;
                    // only the icon changes.
                    IconButton.Icon(icon, "\u0627\u0641\u0632\u0648\u062f\u0646 \u067e\u06cc\u0648\u0633\u062a", null, ((AppTheme)composer.consume(AppThemeKey.instance)).iconTint, composer, 48, 4);
                }
                return unitValue;
            }
            case 3: {
                Composer composer = (Composer)value;
                int n = ((Number)changed).intValue();
                if (((n &= 3) == 2) && (composer.isSkipping())) {
                    composer.skipToGroupEnd();
                } else {
                    // Two separate reads of the Boolean state choose the icon and the description.
                    // True takes the visibility-off icon from HideIcons, and false takes the
                    // visibility icon from NotesScreen. The tint argument is 0L here rather than a
                    // theme color.
                    IconButton.Icon(((Boolean)state.getValue()).booleanValue() ? HideIcons.getVisibilityOffIcon() : NotesScreen.getVisibilityIcon(), ((Boolean)state.getValue()).booleanValue() ? "\u067e\u0646\u0647\u0627\u0646\u200c\u06a9\u0631\u062f\u0646 \u06a9\u0644\u06cc\u062f" : "\u0646\u0645\u0627\u06cc\u0634 \u06a9\u0644\u06cc\u062f", null, 0L, composer, 0, 12);
                }
                return unitValue;
            }
            case 4: {
                Composer composer = (Composer)value;
                int n = ((Number)changed).intValue();
                if (((n &= 3) == 2) && (composer.isSkipping())) {
                    composer.skipToGroupEnd();
                } else {
                    // This slot is separate from the one in case 1, so the StateSetterAction built
                    // here with 5 is a different object.
                    composer.startGroup(-823429161);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == emptyValue) {
                        rememberedValue = new StateSetterAction(state, 5);
                        composer.updateValue(rememberedValue);
                    }
                    ActionCallback actionCallback = (ActionCallback)rememberedValue;
                    composer.endGroup(false);
                    // The button's content is another ContentLambda over the same state with
                    // caseIndex 3, wrapped by rememberComposableLambda under its own key. The
                    // nested icon therefore reads the same state that this button's action
                    // receives.
                    ActionButtonKt.button(actionCallback, null, false, null, null, ComposableLambdaFactory.rememberComposableLambda(-1885465582, new ContentLambda(state, 3), composer), composer, 196614, 30);
                }
                return unitValue;
            }
            case 5: {
                Composer composer = (Composer)value;
                int n = ((Number)changed).intValue();
                if (((n &= 3) == 2) && (composer.isSkipping())) {
                    composer.skipToGroupEnd();
                } else {
                    // The switch shows the state's current Boolean, read on every composition that
                    // is not skipped. Case 21 draws the same thing.
                    SwitchComposables.instance.Switch((Boolean)state.getValue(), null, composer, 0);
                }
                return unitValue;
            }
            case 6: {
                Composer composer = (Composer)value;
                int n = ((Number)changed).intValue();
                if (((n &= 3) == 2) && (composer.isSkipping())) {
                    composer.skipToGroupEnd();
                } else {
                    // Cases 6, 7 and 8 differ only in their group key, the number given to
                    // StateSetterAction (16, 17, 18) and the content field taken from
                    // ComposableLambdas.
                    composer.startGroup(-584058725);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == emptyValue) {
                        rememberedValue = new StateSetterAction(state, 16);
                        composer.updateValue(rememberedValue);
                    }
                    ActionCallback actionCallback = (ActionCallback)rememberedValue;
                    composer.endGroup(false);
                    ActionButtonKt.iconButton(actionCallback, null, false, null, null, null, null, null, null, ComposableLambdas.closeButtonContent, composer, 805306374, 510);
                }
                return unitValue;
            }
            case 7: {
                Composer composer = (Composer)value;
                int n = ((Number)changed).intValue();
                if (((n &= 3) == 2) && (composer.isSkipping())) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startGroup(-584032899);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == emptyValue) {
                        // Case 14 also passes 17, but to StateUpdateAction, so the same number
                        // with a different class gives a different callback.
                        rememberedValue = new StateSetterAction(state, 17);
                        composer.updateValue(rememberedValue);
                    }
                    ActionCallback actionCallback = (ActionCallback)rememberedValue;
                    composer.endGroup(false);
                    ActionButtonKt.iconButton(actionCallback, null, false, null, null, null, null, null, null, ComposableLambdas.backButtonContent, composer, 805306374, 510);
                }
                return unitValue;
            }
            case 8: {
                Composer composer = (Composer)value;
                int n = ((Number)changed).intValue();
                if (((n &= 3) == 2) && (composer.isSkipping())) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startGroup(2011309117);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == emptyValue) {
                        // The menu content comes from ComposableLambdas, as do the close and back
                        // contents of cases 6 and 7.
                        rememberedValue = new StateSetterAction(state, 18);
                        composer.updateValue(rememberedValue);
                    }
                    ActionCallback actionCallback = (ActionCallback)rememberedValue;
                    composer.endGroup(false);
                    ActionButtonKt.iconButton(actionCallback, null, false, null, null, null, null, null, null, ComposableLambdas.menuButtonContent, composer, 805306374, 510);
                }
                return unitValue;
            }
            case 9: {
                Composer composer = (Composer)value;
                int n = ((Number)changed).intValue();
                if (((n &= 3) == 2) && (composer.isSkipping())) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startGroup(2130950066);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == emptyValue) {
                        // 29 here is an argument to StateSetterAction and has no link to the
                        // caseIndex range checked by the switch.
                        rememberedValue = new StateSetterAction(state, 29);
                        composer.updateValue(rememberedValue);
                    }
                    ActionCallback actionCallback = (ActionCallback)rememberedValue;
                    composer.endGroup(false);
                    // The close content comes from ComposableCache.closeButtonContent, a different
                    // field from the close contents used by cases 6, 14 and 26.
                    ActionButtonKt.iconButton(actionCallback, null, false, null, null, null, null, null, null, ComposableCache.closeButtonContent, composer, 805306374, 510);
                }
                return unitValue;
            }
            case 10: {
                Composer composer = (Composer)value;
                int n = ((Number)changed).intValue();
                if (((n &= 3) == 2) && (composer.isSkipping())) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startGroup(-1847634261);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == emptyValue) {
                        // This is the first branch built on StateUpdateAction. Cases 13 to 19
                        // follow the same remember pattern with other numbers.
                        rememberedValue = new StateUpdateAction(state, 0);
                        composer.updateValue(rememberedValue);
                    }
                    ActionCallback actionCallback = (ActionCallback)rememberedValue;
                    composer.endGroup(false);
                    // The back content comes from ComposableCache, alongside case 9's close
                    // content.
                    ActionButtonKt.iconButton(actionCallback, null, false, null, null, null, null, null, null, ComposableCache.backButtonContent, composer, 805306374, 510);
                }
                return unitValue;
            }
            case 11: {
                Composer composer = (Composer)value;
                int n = ((Number)changed).intValue();
                if (((n &= 3) == 2) && (composer.isSkipping())) {
                    composer.skipToGroupEnd();
                } else {
                    // The style depends on ColorSchemeFactory.currentIndex(state): 0 gets
                    // StateTextStyles.selected and anything else gets unselected. Case 12 tests
                    // for 1, so with index 1, case 11 is unselected and case 12 selected; with
                    // index 2, both are unselected.
                    MaterialText.Text("\u0647\u0641\u062a\u06af\u06cc", null, 0L, 0L, null, ColorSchemeFactory.currentIndex(state) == 0 ? StateTextStyles.selected : StateTextStyles.unselected, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131038);
                }
                return unitValue;
            }
            case 12: {
                Composer composer = (Composer)value;
                int n = ((Number)changed).intValue();
                if (((n &= 3) == 2) && (composer.isSkipping())) {
                    composer.skipToGroupEnd();
                } else {
                    // Both labels are recomputed from the same state, and one index cannot equal
                    // both 0 and 1, so at most one of the pair is selected at a time.
                    MaterialText.Text("\u0645\u0627\u0647\u0627\u0646\u0647", null, 0L, 0L, null, ColorSchemeFactory.currentIndex(state) == 1 ? StateTextStyles.selected : StateTextStyles.unselected, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131038);
                }
                return unitValue;
            }
            case 13: {
                Composer composer = (Composer)value;
                int n = ((Number)changed).intValue();
                if (((n &= 3) == 2) && (composer.isSkipping())) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startGroup(1689189345);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == emptyValue) {
                        // This is the same remember pattern with StateUpdateAction and 6. The slot
                        // is created once and then reused.
                        rememberedValue = new StateUpdateAction(state, 6);
                        composer.updateValue(rememberedValue);
                    }
                    ActionCallback actionCallback = (ActionCallback)rememberedValue;
                    composer.endGroup(false);
                    // The content passed is LocalsKey.label rather than one of the button content
                    // fields used by neighbouring cases.
                    ActionButtonKt.iconButton(actionCallback, null, false, null, null, null, null, null, null, LocalsKey.label, composer, 805306374, 510);
                }
                return unitValue;
            }
            case 14: {
                Composer composer = (Composer)value;
                int n = ((Number)changed).intValue();
                if (((n &= 3) == 2) && (composer.isSkipping())) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startGroup(376321234);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == emptyValue) {
                        // Cases 14 to 17 pass 17, 18, 19 and 20 to StateUpdateAction and take
                        // their content from ComposeKeys (close, back, menu, more).
                        rememberedValue = new StateUpdateAction(state, 17);
                        composer.updateValue(rememberedValue);
                    }
                    ActionCallback actionCallback = (ActionCallback)rememberedValue;
                    composer.endGroup(false);
                    ActionButtonKt.iconButton(actionCallback, null, false, null, null, null, null, null, null, ComposeKeys.closeButtonContent, composer, 805306374, 510);
                }
                return unitValue;
            }
            case 15: {
                Composer composer = (Composer)value;
                int n = ((Number)changed).intValue();
                if (((n &= 3) == 2) && (composer.isSkipping())) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startGroup(969586511);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == emptyValue) {
                        rememberedValue = new StateUpdateAction(state, 18);
                        composer.updateValue(rememberedValue);
                    }
                    ActionCallback actionCallback = (ActionCallback)rememberedValue;
                    composer.endGroup(false);
                    // The back content comes from ComposeKeys, while the action comes from
                    // StateUpdateAction with 18.
                    ActionButtonKt.iconButton(actionCallback, null, false, null, null, null, null, null, null, ComposeKeys.backButtonContent, composer, 805306374, 510);
                }
                return unitValue;
            }
            case 16: {
                Composer composer = (Composer)value;
                int n = ((Number)changed).intValue();
                if (((n &= 3) == 2) && (composer.isSkipping())) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startGroup(376366708);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == emptyValue) {
                        rememberedValue = new StateUpdateAction(state, 19);
                        composer.updateValue(rememberedValue);
                    }
                    ActionCallback actionCallback = (ActionCallback)rememberedValue;
                    composer.endGroup(false);
                    // The menu content comes from ComposeKeys; the remembered action uses 19.
                    ActionButtonKt.iconButton(actionCallback, null, false, null, null, null, null, null, null, ComposeKeys.menuButtonContent, composer, 805306374, 510);
                }
                return unitValue;
            }
            case 17: {
                Composer composer = (Composer)value;
                int n = ((Number)changed).intValue();
                if (((n &= 3) == 2) && (composer.isSkipping())) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startGroup(969630094);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == emptyValue) {
                        rememberedValue = new StateUpdateAction(state, 20);
                        composer.updateValue(rememberedValue);
                    }
                    ActionCallback actionCallback = (ActionCallback)rememberedValue;
                    composer.endGroup(false);
                    // The more content comes from ComposeKeys; the remembered action uses 20.
                    ActionButtonKt.iconButton(actionCallback, null, false, null, null, null, null, null, null, ComposeKeys.moreButtonContent, composer, 805306374, 510);
                }
                return unitValue;
            }
            case 18: {
                Composer composer = (Composer)value;
                int n = ((Number)changed).intValue();
                if (((n &= 3) == 2) && (composer.isSkipping())) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startGroup(969414669);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == emptyValue) {
                        // The number 24 is the same as in case 26, but there it goes to
                        // StateResetAction, so the two callbacks differ.
                        rememberedValue = new StateUpdateAction(state, 24);
                        composer.updateValue(rememberedValue);
                    }
                    ActionCallback actionCallback = (ActionCallback)rememberedValue;
                    composer.endGroup(false);
                    // This uses button rather than iconButton, with the same argument layout as
                    // case 4, and draws ComposeKeys.confirmButtonContent inside.
                    ActionButtonKt.button(actionCallback, null, false, null, null, ComposeKeys.confirmButtonContent, composer, 196614, 30);
                }
                return unitValue;
            }
            case 19: {
                Composer composer = (Composer)value;
                int n = ((Number)changed).intValue();
                if (((n &= 3) == 2) && (composer.isSkipping())) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startGroup(551847719);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == emptyValue) {
                        rememberedValue = new StateUpdateAction(state, 25);
                        composer.updateValue(rememberedValue);
                    }
                    ActionCallback actionCallback = (ActionCallback)rememberedValue;
                    composer.endGroup(false);
                    // The settings content comes from ComposeKeys; the remembered action is
                    // StateUpdateAction with 25.
                    ActionButtonKt.iconButton(actionCallback, null, false, null, null, null, null, null, null, ComposeKeys.settingsButtonContent, composer, 805306374, 510);
                }
                return unitValue;
            }
            case 20: {
                Composer composer = (Composer)value;
                int n = ((Number)changed).intValue();
                if (((n &= 3) == 2) && (composer.isSkipping())) {
                    composer.skipToGroupEnd();
                } else {
                    // The state is cast to String, so a value of another type throws
                    // ClassCastException. A null value skips the Text call, and the branch then
                    // emits nothing.
                    String text = (String)state.getValue();
                    if (text != null) {
                        // The color is the textColor of the theme consumed for AppThemeKey; the
                        // rest of the text parameters are left at their zero or null arguments.
                        MaterialText.Text(text, null, ((AppTheme)composer.consume(AppThemeKey.instance)).textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                    }
                }
                return unitValue;
            }
            case 21: {
                Composer composer = (Composer)value;
                int n = ((Number)changed).intValue();
                if (((n &= 3) == 2) && (composer.isSkipping())) {
                    composer.skipToGroupEnd();
                } else {
                    // This draws the same switch as case 5, from the same Boolean state.
                    SwitchComposables.instance.Switch((Boolean)state.getValue(), null, composer, 0);
                }
                return unitValue;
            }
            case 22: {
                Composer composer = (Composer)value;
                int n = ((Number)changed).intValue();
                if (((n &= 3) == 2) && (composer.isSkipping())) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startGroup(-1510866341);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == emptyValue) {
                        // This is the first branch built on StateResetAction, here with 5. The
                        // content is StringLabels.label.
                        rememberedValue = new StateResetAction(state, 5);
                        composer.updateValue(rememberedValue);
                    }
                    ActionCallback actionCallback = (ActionCallback)rememberedValue;
                    composer.endGroup(false);
                    ActionButtonKt.iconButton(actionCallback, null, false, null, null, null, null, null, null, StringLabels.label, composer, 805306374, 510);
                }
                return unitValue;
            }
            case 23: {
                Composer composer = (Composer)value;
                int n = ((Number)changed).intValue();
                if (((n &= 3) == 2) && (composer.isSkipping())) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startGroup(301905117);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == emptyValue) {
                        // This uses StateResetAction with 8 and draws IconResources.deleteIcon.
                        rememberedValue = new StateResetAction(state, 8);
                        composer.updateValue(rememberedValue);
                    }
                    ActionCallback actionCallback = (ActionCallback)rememberedValue;
                    composer.endGroup(false);
                    ActionButtonKt.iconButton(actionCallback, null, false, null, null, null, null, null, null, IconResources.deleteIcon, composer, 805306374, 510);
                }
                return unitValue;
            }
            case 24: {
                Composer composer = (Composer)value;
                int n = ((Number)changed).intValue();
                if (((n &= 3) == 2) && (composer.isSkipping())) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startGroup(-2059912379);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == emptyValue) {
                        // This uses StateResetAction with 9 and draws IconResources.clearIcon, the
                        // sibling of case 23's delete icon.
                        rememberedValue = new StateResetAction(state, 9);
                        composer.updateValue(rememberedValue);
                    }
                    ActionCallback actionCallback = (ActionCallback)rememberedValue;
                    composer.endGroup(false);
                    ActionButtonKt.iconButton(actionCallback, null, false, null, null, null, null, null, null, IconResources.clearIcon, composer, 805306374, 510);
                }
                return unitValue;
            }
            case 25: {
                Composer composer = (Composer)value;
                int n = ((Number)changed).intValue();
                if (((n &= 3) == 2) && (composer.isSkipping())) {
                    composer.skipToGroupEnd();
                } else {
                    // Builds a count line from the state's String length. Each number goes through
                    // DigitFormatter.format and is joined with two fixed text pieces. For a
                    // 12-character value, the pieces are format(12), the first literal, format(80)
                    // and the second literal. A null state throws NullPointerException at
                    // length().
                    String str = DigitFormatter.format(((String)state.getValue()).length()) + " \u0627\u0632 " + DigitFormatter.format(80) + " \u06a9\u0627\u0631\u0627\u06a9\u062a\u0631";
                    // The text style comes from the AppColors that the composer supplies for
                    // LocalAppColors, while the color is the theme's secondaryTextColor. Two
                    // different providers are consumed.
                    TextStyleValue alpha = ((AppColors)composer.consume(LocalAppColors.instance)).textStyle;
                    MaterialText.Text(str, null, ((AppTheme)composer.consume(AppThemeKey.instance)).secondaryTextColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, alpha, composer, 0, 0, 65530);
                }
                return unitValue;
            }
            case 26: {
                Composer composer = (Composer)value;
                int n = ((Number)changed).intValue();
                if (((n &= 3) == 2) && (composer.isSkipping())) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startGroup(-1414682739);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == emptyValue) {
                        // Cases 26, 27, 28 and the default branch pass 24, 25, 26 and 27 to
                        // StateResetAction and take their content from ButtonContents (close,
                        // back, menu, more).
                        rememberedValue = new StateResetAction(state, 24);
                        composer.updateValue(rememberedValue);
                    }
                    ActionCallback actionCallback = (ActionCallback)rememberedValue;
                    composer.endGroup(false);
                    ActionButtonKt.iconButton(actionCallback, null, false, null, null, null, null, null, null, ButtonContents.closeButtonContent, composer, 805306374, 510);
                }
                return unitValue;
            }
            case 27: {
                Composer composer = (Composer)value;
                int n = ((Number)changed).intValue();
                if (((n &= 3) == 2) && (composer.isSkipping())) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startGroup(-1414656789);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == emptyValue) {
                        rememberedValue = new StateResetAction(state, 25);
                        composer.updateValue(rememberedValue);
                    }
                    ActionCallback actionCallback = (ActionCallback)rememberedValue;
                    composer.endGroup(false);
                    // The back content comes from ButtonContents; the remembered action uses 25.
                    ActionButtonKt.iconButton(actionCallback, null, false, null, null, null, null, null, null, ButtonContents.backButtonContent, composer, 805306374, 510);
                }
                return unitValue;
            }
            case 28: {
                Composer composer = (Composer)value;
                int n = ((Number)changed).intValue();
                if (((n &= 3) == 2) && (composer.isSkipping())) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startGroup(-1414623446);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == emptyValue) {
                        rememberedValue = new StateResetAction(state, 26);
                        composer.updateValue(rememberedValue);
                    }
                    ActionCallback actionCallback = (ActionCallback)rememberedValue;
                    composer.endGroup(false);
                    // The menu content comes from ButtonContents; the remembered action uses 26.
                    ActionButtonKt.iconButton(actionCallback, null, false, null, null, null, null, null, null, ButtonContents.menuButtonContent, composer, 805306374, 510);
                }
                return unitValue;
            }
            default: {
                Composer composer = (Composer)value;
                int n = ((Number)changed).intValue();
                if (((n &= 3) == 2) && (composer.isSkipping())) {
                    composer.skipToGroupEnd();
                } else {
                    // This branch is reached by every caseIndex outside 0 to 28. Like the others,
                    // it keeps its own group key and remembered slot.
                    composer.startGroup(-1414589307);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == emptyValue) {
                        rememberedValue = new StateResetAction(state, 27);
                        composer.updateValue(rememberedValue);
                    }
                    ActionCallback actionCallback = (ActionCallback)rememberedValue;
                    composer.endGroup(false);
                    // The more content comes from ButtonContents, which completes the set of four
                    // used by cases 26 to 28 and this branch.
                    ActionButtonKt.iconButton(actionCallback, null, false, null, null, null, null, null, null, ButtonContents.moreButtonContent, composer, 805306374, 510);
                }
                return unitValue;
            }
        }
    }
}
