package com.talmenia.app.entity.home;

import java.io.Serializable;

/**
 * 视频课程实体类
 */
public class HomeVideoList implements Serializable {
}
