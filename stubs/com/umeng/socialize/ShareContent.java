package com.umeng.socialize;

import com.umeng.socialize.media.BaseMediaObject;

/** Stand-in for Umeng share's ShareContent: the text and media of one share. */
public class ShareContent {
    public String mText;
    public BaseMediaObject mMedia;
}
