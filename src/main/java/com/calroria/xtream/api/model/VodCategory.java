package com.calroria.xtream.api.model;

/**
 * A category of the get_vod_categories reply.
 */
public class VodCategory extends BaseCategory {
}
