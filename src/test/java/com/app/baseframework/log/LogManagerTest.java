/*
 * Tests the logging manager against files in the app cache. setUp installs a fresh LogConfig and
 * points its file directory at the cache. One test writes a debug line and reads it back from that
 * day's file; the other checks the ten-day retention enforced by autoClear. File writes complete
 * on their own schedule, so the first test polls before it asserts.
 */
package com.app.baseframework.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.baseframework.util.DateUtil;
import com.app.baseframework.util.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class LogManagerTest {
    private final LogManager logger = LogManager.getLogger();
    private File dir;

    @Before
    public void setUp() {
        dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "log");
        logger.initLogConfig(new LogConfig());
        // fileDir is changed after initLogConfig, on the config the logger holds, so that log
        // files land in the test directory.
        logger.config.fileDir = dir.getPath();
    }

    /** 调试日志写进当天的文件，能列出并读回；控制台输出随 setShowLog */
    @Test
    public void debugLineWrittenToTodaysFileAndReadBack() {
        // The expected name is the current day in DateUtil's format plus .log, matching the
        // logger's daily file naming.
        String name = DateUtil.getDateFormat(new java.util.Date()) + ".log";
        RLoger.debug("Tag", "hello log");
        // Polls until the file both exists and holds the line, because the write may finish after
        // debug returns.
        Wait.until(() -> new File(dir, name).exists() && logger.read(dir + "/" + name).contains("hello log"));
        assertTrue(logger.read(dir + "/" + name).contains("[DEBUG] Tag: hello log\n"));
        assertEquals(name, logger.getFileList().get(0));
        assertEquals("hello log", ShadowLog.getLogsForTag("Tag").get(0).msg);
        logger.setShowLog(false);
        RLoger.info("quiet");
        // After setShowLog(false), an untagged info call must put nothing on the console under the
        // default tag.
        assertTrue(ShadowLog.getLogsForTag(LogConfig.DEFAULT_TAG).isEmpty());
    }

    /** 保留最近十天：第十天前的文件删掉，第九天前的保留 */
    @Test
    public void autoClearRemovesDaysOlderThanTen() throws Exception {
        // A file ten days old must be deleted and one nine days old kept, which pins the cut-off
        // exactly between them.
        String old = DateUtil.getOtherDay(-10) + ".log", kept = DateUtil.getOtherDay(-9) + ".log";
        FileUtil.writeFile(dir + "/" + old, "x", false);
        FileUtil.writeFile(dir + "/" + kept, "y", false);
        logger.autoClear();
        assertFalse(new File(dir, old).exists());
        assertTrue(new File(dir, kept).exists());
    }
}
