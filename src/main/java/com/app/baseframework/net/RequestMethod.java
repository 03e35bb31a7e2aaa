/*
 * HTTP verbs for a request; only Get puts query params in the URL.
 */
package com.app.baseframework.net;

/**
 * 请求方式
 */
public enum RequestMethod{
	Get, Post, Put, Delete, Patch
}
