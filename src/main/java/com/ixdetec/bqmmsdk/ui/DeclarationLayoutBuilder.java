/*
 * Builds the declaration screen in code: a white, full-size, vertical LinearLayout holding a title
 * bar, a load-failure layout and an empty layout (both starting hidden), and a WebView. Each child
 * gets a fixed id, and a map from names to those ids is stored as the root's tag, so callers can
 * read getTag(), cast it and find children by name with findViewById.
 */
package com.ixdetec.bqmmsdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixdetec.bqmmsdk.errorview.EmptyLayout;
import com.ixdetec.bqmmsdk.errorview.FailedLoadLayout;

import java.util.HashMap;
import java.util.Map;

public class DeclarationLayoutBuilder {
    /**
     * Each call builds a new, unattached tree from the given context; nothing is shared between
     * calls.
     */
    public static View createDeclarationView(Context context) {
        // Keys are fixed names and values are the ids set below. The map travels with the root as
        // its tag, so callers must cast getTag() back to Map<String, Integer>.
        Map<String, Integer> heightAndId = new HashMap<String, Integer>();
        // 创建线性布局
        /************* 内容. *************************/
        LinearLayout aDeclarationLinearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        aDeclarationLinearLayout.setBackgroundColor(Color.WHITE);
        aDeclarationLinearLayout.setOrientation(LinearLayout.VERTICAL);
        aDeclarationLinearLayout.setLayoutParams(layoutParams);

        /************* titlebar. *************************/
        // 		View Title
        View declarationTitleView = LayoutFactory.createTitleBar(context);
        declarationTitleView.setId(0x19000001);
        heightAndId.put("declarationTitleView", 0x19000001);
        aDeclarationLinearLayout.addView(declarationTitleView);

        final FailedLoadLayout declarationFailedlLoadLayout = new FailedLoadLayout(context);
        final LinearLayout.LayoutParams layoutParams_child = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        declarationFailedlLoadLayout.setId(0x19000002);
        heightAndId.put("declarationFailedlLoadLayout", 0x19000002);
        declarationFailedlLoadLayout.setLayoutParams(layoutParams_child);
        // GONE takes no height. Because this layout sits before the WebView, making it visible
        // gives it the height left under the title bar first, which pushes the WebView down.
        declarationFailedlLoadLayout.setVisibility(View.GONE);
        aDeclarationLinearLayout.addView(declarationFailedlLoadLayout);

        /*********** EmptyView *************/

        EmptyLayout declarationEmptylLoadLayout = new EmptyLayout(context);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        declarationEmptylLoadLayout.setId(0x19000003);
        heightAndId.put("declarationEmptyLayout", 0x19000003);
        declarationEmptylLoadLayout.setLayoutParams(layoutParams1);
        declarationEmptylLoadLayout.setVisibility(View.GONE);
        aDeclarationLinearLayout.addView(declarationEmptylLoadLayout);


        /********* 添加内容WebView  ***************/
// 声明  WebView
        WebView aDeclarationWebView = new WebView(context);
        aDeclarationWebView.setId(0x19000004);
        heightAndId.put("declarationWebView", 0x19000004);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        aDeclarationWebView.setLayoutParams(layoutParams3);
        // Added last with MATCH_PARENT height. While the two layouts above are GONE, the WebView
        // fills all the height left below the title bar.
        aDeclarationLinearLayout.addView(aDeclarationWebView);

        aDeclarationLinearLayout.setTag(heightAndId);
        //  返回布局
        return aDeclarationLinearLayout;
    }
}
