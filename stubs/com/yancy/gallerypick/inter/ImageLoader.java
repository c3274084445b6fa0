// Stand-in for GalleryPick's ImageLoader (not served): the one method the app's loader implements.
package com.yancy.gallerypick.inter;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Context context, String path, ImageView imageView);
}
