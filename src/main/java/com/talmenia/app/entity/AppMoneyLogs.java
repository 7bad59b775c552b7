package com.talmenia.app.entity;

import java.io.Serializable;

/**
 * 学习币流水
 */
public class AppMoneyLogs implements Serializable {
}
