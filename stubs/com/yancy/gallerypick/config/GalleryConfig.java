// Stand-in for GalleryPick's GalleryConfig (not served): loader, provider, camera and folder are accepted but unused (no gallery UI).
package com.yancy.gallerypick.config;

import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.yancy.gallerypick.inter.ImageLoader;

public class GalleryConfig {

    private IHandlerCallBack iHandlerCallBack;
    private boolean multiSelect;
    private int maxSize = 1;

    public IHandlerCallBack getIHandlerCallBack() {
        return iHandlerCallBack;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {

        private final GalleryConfig config = new GalleryConfig();

        /**
         * Ignored in this stub, as are provider, isShowCamera and filePath, since no gallery
         * screen of the library's kind is shown to use them.
         */
        public Builder imageLoader(ImageLoader imageLoader) {
            return this;
        }

        public Builder iHandlerCallBack(IHandlerCallBack iHandlerCallBack) {
            config.iHandlerCallBack = iHandlerCallBack;
            return this;
        }

        public Builder provider(String provider) {
            return this;
        }

        public Builder multiSelect(boolean multiSelect, int maxSize) {
            config.multiSelect = multiSelect;
            config.maxSize = multiSelect ? maxSize : 1;
            return this;
        }

        public Builder isShowCamera(boolean isShowCamera) {
            return this;
        }

        public Builder filePath(String filePath) {
            return this;
        }

        public GalleryConfig build() {
            return config;
        }
    }
}
