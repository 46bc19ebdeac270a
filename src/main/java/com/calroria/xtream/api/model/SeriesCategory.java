package com.calroria.xtream.api.model;

/**
 * A category of the get_series_categories reply.
 */
public class SeriesCategory extends BaseCategory {
}
