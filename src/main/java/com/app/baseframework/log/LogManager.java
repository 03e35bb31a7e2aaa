/*
 * Routes LogInfo records to the Android console and to daily log files through one shared
 * instance. Each level method formats the record with the current ILogFormat and checks the
 * current LogConfig. info only prints, debug prints and, in debug mode, also writes, and error
 * prints and always writes. Writes append on background threads to a file named by today's date,
 * and the remaining methods list, read and delete those files.
 */
package com.app.baseframework.log;

import android.util.Log;

import com.app.baseframework.log.format.ILogFormat;
import com.app.baseframework.log.format.SimpleLogFormatImp;
import com.app.baseframework.util.DateUtil;
import com.app.baseframework.util.FileUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * log管理器
 * <p>
 * <strong>注意:</strong>随着项目的积累，读取日志文件工具等。这样可以方便发布上线。
 * 
 */
public class LogManager {

    /**
     * Created eagerly, so getLogger always returns this same instance, with the defaults below,
     * until initLogConfig or a setter replaces them.
     */
    private static LogManager instance = new LogManager();

    /**
     * 记录10天内日志
     */
    private int autoClearDay = 10;

    /**
     * 管理类配置
     */
    public LogConfig config = new LogConfig();

    /**
     * 控制台显示log格式
     */
    private ILogFormat format = new SimpleLogFormatImp();

    private LogManager() {
    }

    /**
     * 获取Log管理类
     * 
     * @return
     */
    public static LogManager getLogger() {
        return instance;
    }

    /**
     * 初始化Log配置
     * 
     * @param config
     */
    public void initLogConfig(LogConfig config) {
        this.config = config;
    }

    /**
     * 初始化Log配置
     * 
     * @param tag 标签名
     * @param customer 文件夹路径
     */
    public void initLogConfig(String tag, String customer) {
        this.config = new LogConfig(tag, customer);
    }

    /**
     * 设置调试模式。如果为调试模式，那么每条日志都会存在本地。
     * 
     * @param isDebug
     */
    public void setDebug(boolean isDebug) {
        // Changes the current config object; once initLogConfig replaces that object, earlier
        // calls to this setter no longer apply.
        this.config.isDebug = isDebug;
    }

    /**
     * 设置是否显示log
     * 
     * @param isShowLog
     */
    public void setShowLog(boolean isShowLog) {
        this.config.isShowLog = isShowLog;
    }

    /**
     * @param format
     */
    public void setLogFormat(ILogFormat format) {
        this.format = format;
    }

    /**
     * 输入信息，默认tag=defaultLogTag
     * <p>
     * 只输出到控制台（需开启显示log）
     * 
     * @param data
     */
    public void info(LogInfo data) {
        if (config.isShowLog) {
            Log.i(data.getTag(), format.formatConsole(data));
        }
    }

    /**
     * 输入信息，默认tag=defaultLogTag
     * <p>
     * 上线版不输出任何信息
     * <p>
     * 测试版输出到控制台和文件
     * 
     * @param data
     */
    public void debug(LogInfo data) {
        if (config.isShowLog) {
            Log.d(data.getTag(), format.formatConsole(data));
        }
        if (config.isDebug) {
            write(format.formatOutput(data));
        }

    }

    /**
     * 输入信息，默认tag=defaultLogTag
     * <p>
     * 上线版只输出到文件
     * <p>
     * 测试版输出到控制台和文件
     * 
     * @param data
     */
    public void error(LogInfo data) {
        if (config.isShowLog) {
            Log.e(data.getTag(), format.formatConsole(data));
        }
        // Unlike debug, this write does not check isDebug, so errors reach the file even when
        // debug mode is off.
        write(format.formatOutput(data));
    }

    /**
     * 将日志信息写入指定文件
     * 
     * @param content
     */
    public void write(final String content) {
        // Each call starts its own thread, so writes are not ordered against one another. config
        // is read when the thread runs, not when write is called.
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Appends to fileDir + SEP + today's formatted date + ".log", so all entries
                    // from one day share a file.
                    FileUtil.writeFile(config.fileDir + FileUtil.SEP + DateUtil.getDateFormat(new Date()) + ".log",
                            content, true);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 获取文件内容
     * 
     * @param fullFileName 文件全路径
     * @return 文件内容
     */
    public String read(String fullFileName) {
        // Returns null when reading fails; the exception is only printed.
        String content = null;
        try {
            content = FileUtil.readFile(fullFileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 获取日志文件目录
     * 
     * @return
     */
    public List<String> getFileList() {
        return getFileList(config.fileDir);
    }

    /**
     * 获取日志文件目录
     * <p>
     * 排列顺序,按日期倒序
     * 
     * @return
     */
    public List<String> getFileList(String fileDir) {
        List<String> fileList = FileUtil.getFileNameList(fileDir, "log");
        // Sorting and then reversing returns the names in descending order.
        Collections.sort(fileList);
        Collections.reverse(fileList);
        return fileList;
    }

    /**
     * 根据文件名删除日志文件
     * 
     * @param fileName 文件名(不含目录部分)
     * @return
     */
    public boolean delete(String fileName) {
        return FileUtil.deleteFile(config.fileDir + FileUtil.SEP + fileName);
    }

    /**
     * 删除整个log目录
     * 
     * @return
     */
    public boolean deleteDir() {
        return FileUtil.deleteFile(config.fileDir);
    }

    /**
     * 自动清除配置文件
     */
    public void autoClear() {
        FileUtil.delete(config.fileDir, new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                String date = FileUtil.getFileNameWithoutExtension(filename);
                // The retention count is forced negative (10 becomes -10) and passed to
                // DateUtil.getOtherDay. Files whose name without extension compares at or before
                // the returned string are accepted for deletion.
                int day = autoClearDay < 0 ? autoClearDay : autoClearDay * -1;
                String dayOfDel = DateUtil.getOtherDay(day);
                return dayOfDel.compareTo(date) >= 0;
            }
        });

    }

}
