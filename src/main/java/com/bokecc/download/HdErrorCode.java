/*
 * Error kinds a download can report, each with a fixed number from 210 to 219 read through
 * Value(); INIT and RESUME variants tell which worker's handler mapped the exception.
 */
package com.bokecc.download;

/**
 * 错误代码枚举类
 */
public enum HdErrorCode {
    DOWNLOAD_RESPONSECODE_ERROR(210),
    DOWNLOAD_FILE_IS_NULL(211),
    DOWNLOAD_INIT_IOEXCEPTION(212),
    DOWNLOAD_INIT_JSONEXCEPTION(213),
    DOWNLOAD_INIT_NULLPOINTEREXCEPTION(214),
    DOWNLOAD_INIT_EXCEPTION(215),
    DOWNLOAD_RESUME_IOEXCEPTION(216),
    DOWNLOAD_RESUME_JSONEXCEPTION(217),
    DOWNLOAD_RESUME_NULLPOINTEREXCEPTION(218),
    DOWNLOAD_RESUME_EXCEPTION(219);

    private int value;

    HdErrorCode(int value) {
        this.value = value;
    }

    public int Value() {
        return value;
    }
}
