package com.garmenix.lib.api;

import com.garmenix.lib.api.model.Subtitle;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type of the subtitle search reply (a JSON array of Subtitle), read by ResponseHandler. A
 * TypeToken subclass keeps the List element type at run time.
 */
public class SubtitleListType extends TypeToken<List<Subtitle>> {
}
