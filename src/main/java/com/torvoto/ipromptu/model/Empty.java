package com.torvoto.ipromptu.model;

/**
 * An empty request and response body.
 */
public class Empty {}
