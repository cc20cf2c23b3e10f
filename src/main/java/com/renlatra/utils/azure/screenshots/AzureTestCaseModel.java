/*
 * Pairs a test result id with the title that names its screenshot file.
 */
package com.renlatra.utils.azure.screenshots;

public record AzureTestCaseModel(int id, String testCaseTitle) {}
