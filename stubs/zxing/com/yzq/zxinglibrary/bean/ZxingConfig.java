/* Stand-in for the zxing capture library's ZxingConfig (outside library, not served here): the scanner's four
   switches, Serializable so that it travels as the "zxingConfig" extra. */
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    private boolean fullScreenScan;
    private boolean playBeep;
    private boolean shake;
    private boolean showAlbum;

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public void setShowAlbum(boolean showAlbum) {
        this.showAlbum = showAlbum;
    }
}
