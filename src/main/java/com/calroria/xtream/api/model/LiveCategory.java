package com.calroria.xtream.api.model;

/**
 * A category of the get_live_categories reply.
 */
public class LiveCategory extends BaseCategory {
}
