/*
 * Response whose data is a list of Material items, beside the inherited base fields.
 */
package com.talmenia.net.response.indexResponse;

import com.talmenia.net.model.index.Material;
import com.talmenia.net.response.base.BaseResponse;

import java.util.List;

/**
 * Describe: 资料接口数据
 */
public class MaterialResponse extends BaseResponse {

    public List<Material> data;
}
