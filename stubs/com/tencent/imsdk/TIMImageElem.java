// Stand-in for Tencent IM's TIMImageElem: an image kept at its local path, listed as one TIMImage.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMImageElem extends TIMElem {
    private String path = "";

    public TIMElemType getType() {
        return TIMElemType.Image;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** The real service lists original, large and thumbnail; here the one stored image. */
    public List<TIMImage> getImageList() {
        List<TIMImage> list = new ArrayList<>();
        list.add(new TIMImage(path));
        return list;
    }
}
