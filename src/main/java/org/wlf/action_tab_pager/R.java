package org.wlf.action_tab_pager;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
        /** 是否可滑动
         <p>May be a boolean value, such as "<code>true</code>" or
         "<code>false</code>".
         */
        public static final int isSlipping=0x7f01004b;
    }
    public static final class id {
        public static final int atViewPager=0x7f0d0082;
    }
    public static final class layout {
        public static final int action_tab_pager__layout_view_pager=0x7f04001b;
    }
    public static final class styleable {
        /** Attributes that can be used with a ActionTabViewPager.
         <p>Includes the following attributes:</p>
         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <tr><th>Attribute</th><th>Description</th></tr>
         <tr><td><code>{@link #ActionTabViewPager_isSlipping org.wlf.action_tab_pager:isSlipping}</code></td><td>是否可滑动</td></tr>
         </table>
         @see #ActionTabViewPager_isSlipping
         */
        public static final int[] ActionTabViewPager = {
            0x7f01004b
        };
        /**
          <p>This symbol is the offset where the {@link org.wlf.action_tab_pager.R.attr#isSlipping}
          attribute's value can be found in the {@link #ActionTabViewPager} array.


          <p>May be a boolean value, such as "<code>true</code>" or
          "<code>false</code>".
          @attr name org.wlf.action_tab_pager:isSlipping
        */
        public static final int ActionTabViewPager_isSlipping = 0;
    };
}
