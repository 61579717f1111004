/*
 * Holds twenty-five static b0.b_2 instances, each pairing an int key with a content object read
 * from ReportScreenContent, ButtonContentLambda or ButtonContent, and each with the flag false.
 * They are created once during class initialization, so every read of a field returns the same
 * instance.
 */
package app.ui.screens;

/**
 * The class is abstract and has no instance members, so it serves only as a holder for the static
 * fields.
 */
public abstract class ComposableLambdaCache2 {

    // Cached composable lambdas, each keyed by its compose group id.
    public static final b0.b_2 content01 = new b0.b_2(-1658661544, ReportScreenContent.content01, false);
    /**
     * Reading any field initializes the whole class, which in turn initializes
     * ReportScreenContent, ButtonContentLambda and ButtonContent so that their static content
     * fields can be read here.
     */
    public static final b0.b_2 content02 = new b0.b_2(233941963, ReportScreenContent.content02, false);
    public static final b0.b_2 content03 = new b0.b_2(201449839, ReportScreenContent.content03, false);

    /**
     * Each field's suffix matches the field it reads in its source class; for example, content04
     * reads ButtonContentLambda.content04 and content12 reads ButtonContent.content12.
     */
    public static final b0.b_2 content04 = new b0.b_2(-680839626, ButtonContentLambda.content04, false);
    public static final b0.b_2 content05 = new b0.b_2(-435031752, ButtonContentLambda.content05, false);
    public static final b0.b_2 content06 = new b0.b_2(-743771843, ReportScreenContent.content06, false);
    public static final b0.b_2 content07 = new b0.b_2(679431175, ButtonContentLambda.content07, false);
    public static final b0.b_2 content08 = new b0.b_2(677596809, ButtonContentLambda.content08, false);
    public static final b0.b_2 content09 = new b0.b_2(331112782, ReportScreenContent.content09, false);
    public static final b0.b_2 content10 = new b0.b_2(-419543040, ReportScreenContent.content10, false);
    public static final b0.b_2 content11 = new b0.b_2(1861911344, ReportScreenContent.content11, false);
    public static final b0.b_2 content12 = new b0.b_2(-813638162, ButtonContent.content12, false);
    public static final b0.b_2 content13 = new b0.b_2(-633223548, ReportScreenContent.content13, false);
    public static final b0.b_2 content14 = new b0.b_2(1755739120, ButtonContent.content14, false);
    public static final b0.b_2 content15 = new b0.b_2(1936153734, ReportScreenContent.content15, false);
    public static final b0.b_2 content16 = new b0.b_2(-1874176731, ReportScreenContent.content16, false);
    public static final b0.b_2 content17 = new b0.b_2(-815210557, ReportScreenContent.content17, false);
    public static final b0.b_2 content18 = new b0.b_2(-2112698886, ReportScreenContent.content18, false);
    public static final b0.b_2 content19 = new b0.b_2(1602076513, ReportScreenContent.content19, false);
    public static final b0.b_2 content20 = new b0.b_2(1360379200, ReportScreenContent.content20, false);
    public static final b0.b_2 content21 = new b0.b_2(793057203, ButtonContent.content21, false);
    public static final b0.b_2 content22 = new b0.b_2(605734194, ReportScreenContent.content22, false);
    public static final b0.b_2 content23 = new b0.b_2(1363014305, ButtonContent.content23, false);
    public static final b0.b_2 content24 = new b0.b_2(-1837943182, ButtonContentLambda.content24, false);
    public static final b0.b_2 content25 = new b0.b_2(1913348877, ReportScreenContent.content25, false);
}
