/*
 * Maps numeric result codes, which arrive as plain ints, to named constants and to Android string
 * resources for display. Each constant only stores its int. parseCode and parseCodeColor never
 * consult the constants and switch on the raw int instead, so a new code needs a constant, a case
 * in parseCode and, if it should give false, a case in parseCodeColor. The values are neither
 * contiguous nor unique: they mix decimal and hex, jump from 89 to 96 and beyond, and include a
 * negative value and 0xFFFFFF.
 */
package com.symetia.ft.utils;

import com.symetia.ft.R;

/**
 * Constant order is not numeric order, so ordinal() says nothing about the code; use getCode()
 * when sending or comparing.
 */
public enum ErrorCode {
    /**
     * -0x100 is -256; parseCode has no case for it, so its message falls to the default UNKNOW
     * string.
     */
    IMPORT_EXPORT_CAMERA_ERROR(-0x100),
    /**
     * 0xFFFFFF is 16777215; parseCode maps it to EXECUTING and parseCodeColor returns true for it.
     */
    EXECUTING(0xFFFFFF),
    /**
     * Zero is the only success value; parseCode maps it to the EXECUTION_SUCCESS resource rather
     * than one named SUCCESS.
     */
    SUCCESS(0),
    GET_FAILED(1),
    IDENTIFICANTION_FAILURE(2),
    AUTHENTICATION_TIMEOUT(3),
    VALIDATION_FAILURE(4),
    NAME_OR_PASSWORD_FAILED(5),
    EXECUTION_FAILED(6),
    ANALYZE_PROTOCOL_FAILED(7),
    CONNECT_MEDIA_SERVER_FAILED(8),
    REGISTER_MEDIA_LINK_FAILED(9),
    CREATE_MEDIA_TRANSFERTHREAD_FAILED(10),
    NOT_SUPPORT_FUNCTION(11),
    ALLOCATE_MEMORY_FAILED(12),
    NOT_MATCH_RESULTS(13),
    UNSTABLE_NET(14),
    CONNECT_EMAIL_SERVER_FAILED(15),
    TIME_FAILED(16),
    FORCE_OFFLINE_FAILED(17),
    NO_RIGHT(18),
    FORCED_OFFLINE_BY_LOW_RIGHT(19),
    ADD_NEW_USER_FAILED(20),
    THE_SAME_USER_NAME(21),
    EDIT_USER_FAILED(22),
    DELETE_USER_FAILED(23),
    TOO_MANY_USERS_ONLINE(24),
    TASK_EXIST(25),
    LACK_OF_RESOURCE_OR_TASK_FULL(26),
    CHANNEL_ILLEGAL(27),
    UNCODED(28),
    NOT_SUPPORT_THE_MAIN_STREAM(29),
    NOT_SUPPORT_THE_SUB_STREAM(30),
    NOT_SUPPORT_THE_MOBLIE_STREAM(31),
    START_REALTIME_PREVIEW_FAILED(32),
    FILE_IS_NOT_EXIST(33),
    GET_THE_UPGRADE_FILE_PATH_FAILED(34),
    RECEIVE_THE_UPGRADE_FILE_FAILED(35),
    CHECK_UPGRADE_FILE_FAILED(36),
    OPEN_UPGRADE_FILE_FAILED(37),
    CATCH_PICTURE_FAILED(38),
    SEND_DATA_FAILED(39),
    NO_TASK(40),
    UNKNOW(41),
    PARAM_ERROR(42), //参数错误
    TIME_ERROR(43), //错误时间格式
    LINK_TIME_OUT(44),//连接服务器超时
    SOME_ONE_OPERTAING(45), //有人正在操作
    OPERATE_SO_MUCH(46), //操作太频繁
    TESTING(47),//有人正在测试
    SENDER_ADDR_ERROR(48), //发送者错误
    RECVER_ADDR_ERROR(49), //接收者错误
    SERVER_PARAM_ERROR(50),//服务器参数错误
    GET_DATA_FAILED(51),//获取数据失败
    START_PLAYBACK_FAILED(52),//开始回放失败
    STOP_PLAKBACK_FAILEB(53), //停止回放失败
    SEEK_FAILED(54),//拖动失败
    TOO_MUCH_USER_UPGRADE(55),//同时升级的人太多
    NO_ROGHT(56),//没有权限
    VISION_IS_SAME(57),//当前版本已经是最新版本
    IS_UPGRADING(58),//正处于升级中
    PORT_IS_ERROR(59),//端口不正确
    WIFI_MODE_IS_NOT_EXIST(60),//当前WIFI模式不存在
    WIFI_IS_CLOSE(61),//WIFI模式已经关闭
    LINKING(62),//连接中
    USER_MAC_ILLEGAL(63),//用户mac地址不合法
    PERMISSION_DENIED(64),//拒绝授权
    MEDIA_LINK_EXIST(65),//媒体联提已经存在
    DEV_IS_NOT_EXIST(66),//设备不存在
    AUDIO_ENCODE_FAILED(67),//音频编码失败
    AUDIO_DECODE_FAILED(68),//音频解码失败
    START_TALK_FAILED(69),//启动对讲失败
    DOWN_LOG_FAILED(70),//下载日志失败
    TESTING2(71),//正在测试中
    TEST_FAILED(72),//测试失败
    TEST_SUCCESS(73),//测试成功
    GET_VALID_IP(74),//获取有效ip
    EXPORT_PARAM_FAILED(75),//导出参数失败
    IMPORT_PARAM_FAILED(76),//导入参数失败
    CHECK_PARAM_FAILED(77),//验证参数失败
    CONFIGUE_NET_FAILED(78),//配置网络失败
    RESUBMITTED(79),//重复提交
    CONNECT_CENTER_SERVER_FAILED(80),//连接中心服务器失败
    ANALYSING_CMD(81),//正在解析命令
    NO_EXIST_REMOUTE_DEV(82),//不存在远端设备
    LOGIN_FTP_SERVER_FAILED(83),//登录ftp服务器失败
    DOWN_UPGRADE_FILE_SUCCESS(84),//下载升级文件成功
    NO_ENOUGH_HDD(85),//空间不足，拒绝下载
    HDD_PROTECT(86),//当前空间是保护状态
    EXPORTING(87),//正在导出中，请耐心等待
    TASK_COMPLETE(88),//任务已经完成
    TASK_REFUSED(89),    //任务已被拒绝，不能再扫描
    /**
     * Hex values start here: 0x60 is 96 and 0x64 is 100, so 90 to 95 and 97 to 99 have no
     * constant. The later values 0x69 to 0x78 are 105 to 120.
     */
    EXPORT_CANCEL(0x60),//取消导出
    LOGIN_EXPIRED(0x64),//登录过期
    NO_USB_FLASH_DISK(0x69),//找不到U盘
    USB_DISK_WR_FAILED(0x6a),//U盘可读写状态异常
    NO_NEEDFILE_IN_USB_DISK(0x6b),//U盘中找不到需要的文件
    /**
     * 0x6d, decimal 109, is skipped between this constant and the next, so parseCode(109) falls to
     * the default.
     */
    NO_HWCONFIG_TABLE(0x6c),//无硬件配置表
    IMPORT_HWTABLE_FAILED(0x6e),//导入配置表失败
    MODIFY_INITIAL_PWD(0x6f),//请修改初始密码
    SAME_NEWPWD_FAILED(0x70),//新密码跟旧密码不能相同
    SAME_NEWPWD_OLDPWD(0x71),//新密码跟旧密码以及初始密码不能相同
    SAME_NEWPWD_INITIAL(0x72),//新密码跟初始密码不能相同
    /**
     * 0x270F is 9999, far outside the other ranges; parseCode matches it by the decimal case 9999.
     */
    OPERATE_OVERTIME(0x270F),//操作超时
    /**
     * 118 is also the value of P2_SD_NO_VALID_DATA (0x76), and parseCode returns that constant's
     * string for 118.
     */
    SAME_DRIVER_ID(118),//员工ID重复
    /**
     * Declared after OPERATE_OVERTIME and SAME_DRIVER_ID, but it continues the 0x73 sequence after
     * SAME_NEWPWD_INITIAL's 0x72.
     */
    FUNCTION_HAS_DISABLED(0x73),//功能已被关闭
    TASK_IS_RUNNING(0x74),//当前任务运行中
    DOWNLOAD_FAILED_P2_NO_SD(0x75),//P2没有sd卡，下载文件失败
    P2_SD_NO_VALID_DATA(0x76),  //P2的sd卡没有有效数据
    ROUTE_CREATE_FAILED(0x77),    //路由创建失败
    TASK_IS_CANCELED(0x78);    //任务已经被取消

    /**
     * The raw wire code; only the constructor writes it.
     */
    private int value;

    ErrorCode(int code) {
        this.value = code;
    }

    /**
     * Returns the int given at declaration, e.g. NO_TASK.getCode() is 40 and
     * TASK_IS_CANCELED.getCode() is 120.
     */
    public int getCode() {
        return this.value;
    }

    /**
     * Turns a raw code into an R.string resource id, not text; the caller resolves it through
     * Resources.getString. Cases match by int value, so hex and decimal labels are
     * interchangeable: 0x0026 and 38 are the same case. Any code without a case, such as 109 or
     * -256, gets R.string.UNKNOW, the same id as code 41.
     */
    public static int parseCode(int code) {
        switch (code) {
            case 0x0000:
                return R.string.EXECUTION_SUCCESS;

            case 0x0064://登录过期
                return R.string.LOGIN_EXPIRED;

            // This is an ordinary int case, not a bit mask, so only exactly 16777215 matches.
            case 0xFFFFFF:
                return R.string.EXECUTING;

            case 0x0001:
                return R.string.GET_FAILED;

            case 0x0002:
                return R.string.IDENTIFICANTION_FAILURE;

            case 0x0003:
                return R.string.AUTHENTICATION_TIMEOUT;

            case 0x0004:
                return R.string.VALIDATION_FAILURE;

            case 0x0005:
                return R.string.NAME_OR_PASSWORD_FAILED;

            case 0x0006:
                return R.string.EXECUTION_FAILED;

            case 0x0007:
                return R.string.ANALYZE_PROTOCOL_FAILED;

            case 0x0008:
                return R.string.CONNECT_MEDIA_SERVER_FAILED;

            case 0x0009:
                return R.string.REGISTER_MEDIA_LINK_FAILED;

            case 0x000A:
                return R.string.CREATE_MEDIA_TRANSFERTHREAD_FAILED;

            case 0x000B:
                return R.string.NOT_SUPPORT_FUNCTION;

            case 0x000C:
                return R.string.ALLOCATE_MEMORY_FAILED;

            case 0x000D:
                return R.string.NOT_MATCH_RESULTS;

            case 0x000E:
                return R.string.UNSTABLE_NET;

            case 0x000F:
                return R.string.CONNECT_EMAIL_SERVER_FAILED;

            case 0x0010:
                return R.string.TIME_FAILED;

            case 0x0011:
                return R.string.FORCE_OFFLINE_FAILED;

            case 0x0012:
                return R.string.NO_RIGHT;

            case 0x0013:
                return R.string.FORCED_OFFLINE_BY_LOW_RIGHT;

            case 0x0014:
                return R.string.ADD_NEW_USER_FAILED;

            case 0x0015:
                return R.string.THE_SAME_USER_NAME;

            case 0x0016:
                return R.string.EDIT_USER_FAILED;

            case 0x0017:
                return R.string.DELETE_USER_FAILED;

            case 0x0018:
                return R.string.TOO_MANY_USERS_ONLINE;

            case 0x0019:
                return R.string.TASK_EXIST;

            case 0x001A:
                return R.string.LACK_OF_RESOURCE_OR_TASK_FULL;

            case 0x001B:
                return R.string.CHANNEL_ILLEGAL;

            case 0x001C:
                return R.string.UNCODED;

            case 0x001D:
                return R.string.NOT_SUPPORT_THE_MAIN_STREAM;

            case 0x001E:
                return R.string.NOT_SUPPORT_THE_SUB_STREAM;

            case 0x001F:
                return R.string.NOT_SUPPORT_THE_MOBLIE_STREAM;

            case 0x0020:
                return R.string.START_REALTIME_PREVIEW_FAILED;

            case 0x0021:
                return R.string.FILE_IS_NOT_EXIST;

            case 0x0022:
                return R.string.GET_THE_UPGRADE_FILE_PATH_FAILED;

            case 0x0023:
                return R.string.RECEIVE_THE_UPGRADE_FILE_FAILED;

            case 0x0024:
                return R.string.CHECK_UPGRADE_FILE_FAILED;

            case 0x0025:
                return R.string.OPEN_UPGRADE_FILE_FAILED;

            // The cases switch from hex to decimal here. A Java switch matches by value, so the
            // out-of-order 0x0026 and 0x0027 below still cover 38 and 39.
            case 40:
                return R.string.NO_TASK;

            case 41:
                return R.string.UNKNOW;

            case 42:
                return R.string.PARAM_ERROR;

            case 0x0026:
                return R.string.CATCH_PICTURE_FAILED;

            case 0x0027:
                return R.string.SEND_DATA_FAILED;


            case 43:
                return R.string.TIME_ERROR;

            case 44:
                return R.string.LINK_TIME_OUT;

            case 45:
                return R.string.SOME_ONE_OPERTAING;

            case 46:
                return R.string.OPERATE_SO_MUCH;

            case 47:
                return R.string.TESTING;

            case 48:
                return R.string.SENDER_ADDR_ERROR;

            case 49:
                return R.string.RECVER_ADDR_ERROR;

            case 50:
                return R.string.SERVER_PARAM_ERROR;

            case 51:
                return R.string.GET_DATA_FAILED;

            case 52:
                return R.string.START_PLAYBACK_FAILED;

            case 53:
                return R.string.STOP_PLAKBACK_FAILEB;

            case 54:
                return R.string.SEEK_FAILED;

            case 55:
                return R.string.TOO_MUCH_USER_UPGRADE;

            case 56:
                return R.string.NO_ROGHT;

            case 57:
                return R.string.VISION_IS_SAME;

            case 58:
                return R.string.IS_UPGRADING;

            case 59:
                return R.string.PORT_IS_ERROR;

            case 60:
                return R.string.WIFI_MODE_IS_NOT_EXIST;

            case 61:
                return R.string.WIFI_IS_CLOSE;

            case 62:
                return R.string.LINKING;

            case 63:
                return R.string.USER_MAC_ILLEGAL;

            case 64:
                return R.string.PERMISSION_DENIED;

            case 65:
                return R.string.MEDIA_LINK_EXIST;

            case 66:
                return R.string.DEV_IS_NOT_EXIST;

            case 67:
                return R.string.AUDIO_ENCODE_FAILED;

            case 68:
                return R.string.AUDIO_DECODE_FAILED;

            case 69:
                return R.string.START_TALK_FAILED;

            case 70:
                return R.string.DOWN_LOG_FAILED;

            case 71:
                return R.string.TESTING2;

            case 72:
                return R.string.TEST_FAILED;

            case 73:
                return R.string.TEST_SUCCESS;

            case 74:
                return R.string.GET_VALID_IP;

            case 75:
                return R.string.EXPORT_PARAM_FAILED;

            case 76:
                return R.string.IMPORT_PARAM_FAILED;

            case 77:
                return R.string.CHECK_PARAM_FAILED;

            case 78:
                return R.string.CONFIGUE_NET_FAILED;

            case 79:
                return R.string.RESUBMITTED;

            case 80:
                return R.string.CONNECT_CENTER_SERVER_FAILED;

            case 81:
                return R.string.ANALYSING_CMD;

            case 82:
                return R.string.NO_EXIST_REMOUTE_DEV;

            case 83:
                return R.string.LOGIN_FTP_SERVER_FAILED;

            case 84:
                return R.string.DOWN_UPGRADE_FILE_SUCCESS;

            case 85:
                return R.string.NO_ENOUGH_HDD;

            case 86:
                return R.string.HDD_PROTECT;

            case 87:
                return R.string.EXPORTING;

            case 88:
                return R.string.TASK_COMPLETE;

            case 89:
                return R.string.TASK_REFUSED;

            case 0x0060://取消
                return R.string.EXPORT_CANCEL;

            case 105:
                return R.string.NO_USB_FLASH_DISK;

            case 106:
                return R.string.USB_DISK_WR_FAILED;

            case 107:
                return R.string.NO_NEEDFILE_IN_USB_DISK;

            case 108:
                return R.string.NO_HWCONFIG_TABLE;

            case 110:
                return R.string.IMPORT_HWTABLE_FAILED;

            case 111:
                return R.string.MODIFY_INITIAL_PWD;

            case 112:
                return R.string.SAME_NEWPWD_FAILED;

            case 113:
                return R.string.SAME_NEWPWD_OLDPWD;

            case 114:
                return R.string.SAME_NEWPWD_INITIAL;

            // 9999 is OPERATE_OVERTIME's 0x270F.
            case 9999:
                return R.string.OPERATE_OVERTIME;

            case 115:
                return R.string.FUNCTION_HAS_DISABLED;

            case 116:
                return R.string.TASK_IS_RUNNING;
            case 117:
                return R.string.DOWNLOAD_FAILED_P2_NO_SD;
            // 118 resolves to the P2 resource even though SAME_DRIVER_ID also declares 118.
            case 118:
                return R.string.P2_SD_NO_VALID_DATA;
            case 119:
                return R.string.ROUTE_CREATE_FAILED;
            case 120:
                return R.string.TASK_IS_CANCELED;
            // -1 has no enum constant; it yields SEND_FAILED, a resource referenced only here.
            case -1:
                return R.string.SEND_FAILED;
            // Covers every unlisted int, including IMPORT_EXPORT_CAMERA_ERROR's -256 and gaps such
            // as 90 or 109.
            default:
                return R.string.UNKNOW;
        }
    }

    /**
     * Returns false for the codes listed below and true for any other int. True results include 0,
     * EXECUTING's 0xFFFFFF, the in-range codes left out of the list (58, 62, 65, 71, 73, 74, 81,
     * 84, 87, 88 and 109) and any unknown value. So parseCodeColor(84) is true while
     * parseCodeColor(85) is false.
     */
    public static boolean parseCodeColor(int code) {
        switch (code) {
            case 0x0001:
            case 0x0002:
            case 0x0003:
            case 0x0004:
            case 0x0005:
            case 0x0006:
            case 0x0007:
            case 0x0008:
            case 0x0009:
            case 0x000A:
            case 0x000B:
            case 0x000C:
            case 0x000D:
            case 0x000E:
            case 0x000F:
            case 0x0010:
            case 0x0011:
            case 0x0012:
            case 0x0013:
            case 0x0014:
            case 0x0015:
            case 0x0016:
            case 0x0017:
            case 0x0018:
            case 0x0019:
            case 0x001A:
            case 0x001B:
            case 0x001C:
            case 0x001D:
            case 0x001E:
            case 0x001F:
            case 0x0020:
            case 0x0021:
            case 0x0022:
            case 0x0023:
            case 0x0024:
            case 0x0025:
            case 0x0026:
            case 0x0027:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
            // Cases need not be sorted; 120 and 119 are listed before 105 to 118 and still match
            // by value.
            case 120:
            case 119:
            case 105:
            case 106:
            case 107:
            case 108:
            case 110:
            case 111:
            case 112:
            case 113:
            case 114:
            case 115:
            case 116:
            case 117:
            case 118:

            case 82:
            case 83:
            case 85:
            case 86:
            case 59:
            case 60:
            case 61:
            case 63:
            case 64:
            case 66:
            case 67:
            case 68:
            case 69:
            case 70:

            case 72:
            case 75:
            case 76:
            case 77:
            case 78:
            case 79:
            case 80:

            case 89:
            case 0x0060://取消
            case 0x64://登录过期
            case 9999:
            // Every case above falls through to this single return with no break, so adding a case
            // anywhere in the list makes that code return false.
            case -1:
                return false;

        }
        // Reached for every code not listed, since the switch has no default.
        return true;
    }
}
