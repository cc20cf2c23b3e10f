/*
 * Uploads screenshots of failed test cases as attachments to a test run through a REST test API.
 * Each request starts from a freshly built spec that carries the base URL, preemptive basic auth
 * and the API version. Callers first obtain a run id, then pass it with the failed cases so that
 * each screenshot read from disk is posted to that run.
 */
package com.renlatra.utils.azure.screenshots;

import io.restassured.RestAssured;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;

public class AzureSSOperationsImpl implements AzureSSOperations {

  private io.restassured.specification.RequestSpecification azure() {
    return RestAssured.given()
        .baseUri(System.getProperty("azure.url") + "/_apis/test")
        .auth().preemptive().basic("", System.getProperty("azure.token"))
        .queryParam("api-version", "7.1-preview");
  }

  @Override
  public int getLatestTestRunId(String testPlanID) {
    // Takes the highest id in the returned value array as the latest run; for example, runs with
    // ids 7, 12 and 9 yield 12.
    return azure().get("/runs?planId=" + testPlanID).path("value.id.max()");
  }

  @Override
  public List<AzureTestCaseModel> getFailedTestCasesFromAzureTestRun(Integer testRunId) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void postScreenshotToAzure(int testRunId, List<AzureTestCaseModel> failedTestCases) {
    // Sends one POST per case; an empty list sends nothing.
    for (AzureTestCaseModel testCase : failedTestCases) {
      azure()
          .contentType("application/json")
          .body(generateAzureScreenshotPayload(testCase))
          .post("/Runs/{run}/Results/{result}/attachments", testRunId, testCase.id());
    }
  }

  @Override
  public String generateAzureScreenshotPayload(AzureTestCaseModel testCase) {
    String fileName = testCase.testCaseTitle() + ".png";
    try {
      // Reads the file named after the case title plus .png from the azure.screenshots directory.
      byte[] image = Files.readAllBytes(Path.of(System.getProperty("azure.screenshots"), fileName));
      String stream = Base64.getEncoder().encodeToString(image);
      return "{\"fileName\":\"" + fileName + "\",\"stream\":\"" + stream + "\"}";
    } catch (IOException e) {
      // A missing or unreadable screenshot stops the whole upload loop.
      throw new RuntimeException(e);
    }
  }

  @Override
  public void uploadScreenShot() {
    throw new UnsupportedOperationException();
  }
}
