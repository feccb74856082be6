/*
 * Exposes a request's parameters as two name-keyed maps, one of files and one of strings.
 */
package com.hikvision.owner.function.realname.baidu.model;

import java.io.File;
import java.util.Map;

public interface RequestParams {
    Map<String, File> getFileParams();
    Map<String, String> getStringParams();
}
