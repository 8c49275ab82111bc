/*
 * Designer-script hook for this layout: it sets the layout builder's scale rate to 0.3, then
 * scales every view in the map, with no other positioning.
 */
package ir.daltelio.ai.designerscripts;

public class LS_web11{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map Props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vaa, int width, int height, float scale) throws Exception{	
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vaa);
    
}
}
