// Stand-in for the Umeng SDK, which no registry serves: a plain stand-in that shares nothing.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
