/*
 * Result of a data-safe save; it adds nothing to BaseResultData.
 */
package de.talnolor.cloud.model;

import haf.BaseResultData;

public class DataSaveResultData extends BaseResultData {
}
