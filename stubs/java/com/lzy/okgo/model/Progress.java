// Stand-in for OkGo's Progress: how far a download has got.
package com.lzy.okgo.model;

public class Progress {
    /** 0..1 */
    public float fraction;
}
