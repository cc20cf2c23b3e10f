package com.renlatra.utils.azure.screenshots;

import java.util.List;

/**
 * Contract for sending screenshots of failed tests to an Azure test run: find the latest run,
 * collect its failed cases, then build and post one screenshot payload per case.
 */
public interface AzureSSOperations {

  /**
   * Gets Id of latest test_run under a testPlanID.
   *
   * @param testPlanID azure test plan ID
   * @return latest test run id for specified test plan
   */
  int getLatestTestRunId(String testPlanID);

  /**
   * Gets all test cases with status Failed associated with Test Run Id.
   *
   * @param testRunId Azure test run id
   */
  List<AzureTestCaseModel> getFailedTestCasesFromAzureTestRun(Integer testRunId);

  /**
   * Posts screenshots to Azure Test Run with failed test cases.
   *
   * @param testRunId      test_run id of failed test
   * @param failedTestCases list failed test case
   */
  void postScreenshotToAzure(int testRunId, List<AzureTestCaseModel> failedTestCases);

  /**
   * Attaches screenshot to failed test case.
   *
   * @param testCase the failed test case
   * @return json string
   */
  String generateAzureScreenshotPayload(AzureTestCaseModel testCase);

  /**
   * Runs the whole upload flow without arguments.
   */
  void uploadScreenShot();
}
