// Stand-in for the share service client: the kind of controller asked for.
package com.umeng.socialize.controller;

public enum RequestType { SOCIAL }
