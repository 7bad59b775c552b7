/*
 * Response whose data field is a list of BookMaterials entries, with message, rel and status
 * inherited.
 */
package com.talmenia.net.response.indexResponse;

import com.talmenia.net.model.index.BookMaterials;
import com.talmenia.net.response.base.BaseResponse;

import java.util.List;

/**
 * Describe: 教材资料数据接口
 */
public class BookMaterialsResponse extends BaseResponse {

    public List<BookMaterials> data;
}
