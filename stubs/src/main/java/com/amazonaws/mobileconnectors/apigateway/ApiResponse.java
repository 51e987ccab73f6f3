// Stand-in for the API Gateway SDK's ApiResponse; no code receives one.
package com.amazonaws.mobileconnectors.apigateway;

public class ApiResponse {
}
