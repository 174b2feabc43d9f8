package com.fenmenia.hypm.bean;

/**
 * A recorded video; HyHomeActivity only keeps a list of them.
 */
public class VideoInfo {
}
