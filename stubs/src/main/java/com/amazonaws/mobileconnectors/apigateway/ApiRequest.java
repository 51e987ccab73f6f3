// Stand-in for the API Gateway SDK's ApiRequest; no code sends one.
package com.amazonaws.mobileconnectors.apigateway;

public class ApiRequest {
}
