/*
 * Builds six b_2 values once at class load, each from a fixed int, a shared content object and
 * false. contentA wraps ContentLambda.firstVariant and the rest wrap ActionButtonContent2
 * constants.
 */
package app.ui;

import app.ui.ContentLambda;
import b0.b_2;

public abstract class ContentSingletons {
    public static final b_2 contentA = new b_2(11923569, ContentLambda.firstVariant, false);
    public static final b_2 contentB = new b_2(1799606061, ActionButtonContent2.DOWNLOAD_AND_INSTALL, false);
    public static final b_2 contentC = new b_2(-1628398556, ActionButtonContent2.INSTALL, false);
    public static final b_2 contentD = new b_2(-701643803, ActionButtonContent2.GRANT_PERMISSION, false);
    public static final b_2 contentE = new b_2(-1012077762, ActionButtonContent2.OPEN_DOWNLOAD_PAGE, false);
    public static final b_2 contentF = new b_2(225110950, ActionButtonContent2.RETRY, false);

}
