package com.garberex.dida.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds multipart parts for file uploads.
 */
public class UploadFileUtils {

    /** One form-data part per file, all under the field name, each named after its file. */
    public static List<MultipartBody.Part> fileList2Parts(String name, File[] files, MediaType type) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (files == null) {
            return parts;
        }
        for (File file : files) {
            parts.add(MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(type, file)));
        }
        return parts;
    }
}
