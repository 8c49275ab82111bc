/*
 * Designer-script hook that first scales all views at rate 0.3, then overrides each named view's
 * bounds using fractions of the parent's width and height. Each view's left and top are one
 * fraction, and its width or height is a second fraction minus the first.
 */
package ir.daltelio.ai.designerscripts;

public class LS_l_zarinpal_payment{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map Props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vaa, int width, int height, float scale) throws Exception{	
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vaa);
    
    // The title panel spans the full width and the top 10% of the height. For example, with height
    // 2000 its height is (int)(200 - 0) = 200. A key missing from vaa makes get return null, so
    // .vw throws NullPointerException.
    vaa.get("pnl_titel").vw.setLeft((int)((width*0)));
    vaa.get("pnl_titel").vw.setWidth((int)((width*1) - ((width*0))));
    vaa.get("pnl_titel").vw.setTop((int)((height*0)));
    vaa.get("pnl_titel").vw.setHeight((int)((height*0.1d) - ((height*0))));
    vaa.get("").vw.setLeft((int)((width*0)));
    vaa.get("").vw.setWidth((int)((width*1d) - ((width*0))));
    vaa.get("").vw.setTop((int)((height*0.1d)));
    vaa.get("").vw.setHeight((int)((height*1d) - ((height*0.1d))));
    // The bounds run from 1% to 85% of the width. With width 1000 this gives left 10 and width 850
    // - 10 = 840. The casts to int truncate any fraction.
    vaa.get("pnl_blank").vw.setLeft((int)((width*0.01d)));
    vaa.get("pnl_blank").vw.setWidth((int)((width*0.85d) - ((width*0.01d))));
    vaa.get("pnl_blank").vw.setTop((int)((height*0.01d)));
    vaa.get("pnl_blank").vw.setHeight((int)((height*0.09d) - ((height*0.01d))));
    // The icon fills the right 15% of the width, starting where the blank panel's right edge ends
    // at 0.85.
    vaa.get("img_icon").vw.setLeft((int)((width*0.85d)));
    vaa.get("img_icon").vw.setWidth((int)((width*1d) - ((width*0.85d))));
    vaa.get("img_icon").vw.setTop((int)((height*0)));
    vaa.get("img_icon").vw.setHeight((int)((height*0.1d) - ((height*0))));
    // The label runs from 20% to 84% of the width and overlaps the blank panel's horizontal span.
    vaa.get("lbl_address").vw.setLeft((int)((width*0.2d)));
    vaa.get("lbl_address").vw.setWidth((int)((width*0.84d) - ((width*0.2d))));
    vaa.get("lbl_address").vw.setTop((int)((height*0)));
    vaa.get("lbl_address").vw.setHeight((int)((height*0.08d) - ((height*0))));
    vaa.get("").vw.setLeft((int)((width*0)));
    vaa.get("").vw.setWidth((int)((width*0.1d) - ((width*0))));
    vaa.get("").vw.setTop((int)((height*0)));
    vaa.get("").vw.setHeight((int)((height*0.08d) - ((height*0))));
    // The view spans 8% to 20% of the width. With width 1000 that is left 80 and width 120.
    vaa.get("ssl").vw.setLeft((int)((width*0.08d)));
    vaa.get("ssl").vw.setWidth((int)((width*0.2d) - ((width*0.08d))));
    vaa.get("ssl").vw.setTop((int)((height*0)));
    vaa.get("ssl").vw.setHeight((int)((height*0.08d) - ((height*0))));
}
}
