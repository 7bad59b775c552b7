/*
 * Response whose data is a list of QuestonPagerLibList entries, alongside the inherited message,
 * rel and status.
 */
package com.talmenia.net.response.questionResponse;

import com.talmenia.net.model.question.QuestonPagerLibList;
import com.talmenia.net.response.base.BaseResponse;

import java.util.List;

public class QuestonPagerLibListRespon extends BaseResponse {

    public List<QuestonPagerLibList> data;

}
