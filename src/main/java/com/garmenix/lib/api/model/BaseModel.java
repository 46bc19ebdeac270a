package com.garmenix.lib.api.model;

import java.io.Serializable;

/**
 * Common base of the end-user API's bodies; also the reply type of calls whose body the app does
 * not read.
 */
public class BaseModel implements Serializable {
}
