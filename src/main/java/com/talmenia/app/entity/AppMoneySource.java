package com.talmenia.app.entity;

import java.io.Serializable;

/**
 * 学习币来源
 */
public class AppMoneySource implements Serializable {
}
