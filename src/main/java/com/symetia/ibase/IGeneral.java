/*
 * Declares, as a stateless interface, the general device operations a client can invoke: login and
 * logout, status and version queries, configuration import and export, log and data export,
 * upgrades, file transfer and progress queries. Most operations return an int result. Queries
 * return strings, typed entity objects, or plain Object values whose concrete type the caller has
 * to know. Transfers and upgrades sit beside separate progress getters keyed by a handle, a
 * channel or nothing, so a caller pairs each operation with the matching getter itself.
 */
package com.symetia.ibase;

import com.symetia.ibase.entity.DevOpsEntity;
import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.symetia.ibase.entity.IPCVersionEntity;
import com.symetia.ibase.entity.MainTainInfo;
import com.symetia.ibase.entity.RedEVEntity;
import com.symetia.ibase.entity.ServerState;
import com.symetia.ibase.entity.StorageInfoEntity;
import com.symetia.ibase.entity.V5FaultReportEntity;

import java.util.List;

/**
 * There are no default methods, so every implementing class must define every method, and a method
 * added here must be added to each implementation before it compiles.
 */
public interface IGeneral {

	/**
	 * 验证设备输入的账号密码是否有效
	 */
	int loginDevice(String ip, int port, String userName, String password, Object reserved1, boolean reserved2);

	/**
	 * 退出设备
	 */
	int logout(Object object);

	/**
	 *   查询服务器状态
	 * @return com.symetia.ibase.entity.ServerState
	 */
	ServerState queryServerStatus();

	/**
	 *  查询设备版本信息
	 * @return com.symetia.ibase.entity.DeviceVersionInfoEntity
	 */
	DeviceVersionInfoEntity queryVersionInfo();

	/**
	 * 格式化设备
	 */
	int formatting(int type,Object obj);

	/**
	 * 查询设备状态信息
	 */
	String getDevStatusInfo(int obj);

	/** 查询设备信息
	 */
	String getDevInfo();

	/**
	 *  查询摄像机信息
	 */
	String getCameraInfo();

	/**
	 * 设置摄像机信息
	 */
    int setCameraInfo(String s);

	/**
	 * Takes an untyped argument and returns a String, so the caller must parse any structure it
	 * needs from the result.
	 */
	String getDeviceGenralStatus(Object obj);

	/**
	 * 手动上传GPS和状态信息
	 */
	int setUploadStateInfo(boolean flag);

	/**
	 * 网络拍照
	 */
	int netSnapShot(int snap_halfmin, String snap_file_path);

	/**
	 * 查询IO状态信息
	 */
    String queryIOStatusInfo();

	/**
	 * 获取P3 AHD数据
	 */
	Object getP3AhdData(int index);

	/**
	 * 控制AHD通道
	 */
    int controlAhdChannel(int index, Object sz_cmd, int command);

	/**
	 * 显示/隐藏GPS信息
	 */
	int hideGpsOsd(boolean showOrHide);
	
	/**
	 * 升级GDS
	 */
    int upgradeGDS(int[] obj);

	/**
	 * 上传远程GDS配置
	 * @param data 配置数据
	 */
    int remoteImportGDSConfig(String data, int timeout);

	/**
	 * 下载远程GDS配置
	 */
    int remoteExportGDSConfig(String data, int timeout);


	/**
	 * 上传MP3文件
	 */
	int importMP3File();

	/**
	 * 删除司机检测文件
	 */
	int deleteDriverCheckingFile();

	/**
	 * 获取升级文件版本信息
	 */
    DeviceVersionInfoEntity queryUpgradeFileVersion();

	/**
	 *  获取设备当前UTC时间
	 */
	MainTainInfo.UtcEntity getCurrentDeviceUtcTime(int[] param, String[] currentDeviceUtcTime);

	/**
	 * 获取维保数据
	 * @param startTime  开始时间
	 * @param endTime   结束时间
	 */
    MainTainInfo mainTainCheckInfo(String startTime, String endTime);

	/**
	 * 导出维保记录
	 */
	int exportMainTainRecord(int type, String startTime, String endTime, String path, int flag);

	/**
	 * 查询IPC列表
	 */
    List<RedEVEntity> queryIPCList();

	/**
	 * 查询IPC版本信息
	 */
    List<IPCVersionEntity> queryIPCVersion(int obj);

	/**
	 * 导入IPC配置
	 */
	int importIPCConfig(int[] obj);

	/**
	 * 从IPC恢复
	 */
	Object restoreIPCchannel(long obj);

	/**
	 * 进入验收模式
	 */
	int enterAcceptanceMode();

	/**
	 * 退出验收模式
	 */
	int quitAcceptanceMode();

	/**
	 * 查询通道摄像机
	 */
	<T> String queryChannelCamera(T[] scanBarnumberSerial);

	/**
	 * 切换通道摄像机
	 */
	<T> int switchChannelCamera(T[] obj);

	/**
	 * 查询CP4版本
	 */
	String queryCP4Version();


	/**
	 * 上传离线IPC配置
	 */
	int importC34CameraConfigDataFile();

	/**
	 * 导出离线IPC配置
	 *
	 */
	int exportC34CameraConfigDataFile();

	/**
	 * 导入摄像机配置文件
	 */
	int importCameraConfigDataFile();

	/**
	 * 上传地理围栏配置文件
	 */
	int importFence(int[] obj);

	/**
	 * 导出地理围栏配置文件
	 */
	int exportFence(int[] obj);

	/**
	 * 导出摄像机配置文件
	 */
	int exportCameraConfigDataFile();

	/**
	 * Takes no arguments, so whatever the upgrade acts on comes from the implementation's own
	 * state rather than from the call.
	 */
	int upgradePrinter();


	/**
	 * 上传驾驶员自学习配置文件
	 */
	int importDriverCheckingFile(int[] obj);

	/**
	 * 导出图片
	 */
	int exportImage(int[] obj, boolean param, String path, String s1);

	/**
	 * 导入服务器配置
	 */
	int importServerConfig(int[] obj);

	/**
	 * 设置音频测试模式
	 */
	int setAudioTesting(boolean flag);

	int upgradeGPS();

	/**
	 * Has the same int array, boolean, path and string shape as exportImage and several log
	 * exports.
	 */
	int exportBorad(int[] obj, boolean param, String path, String s1);

	/**
	 * Its parameter list matches exportBorad exactly, so a caller can switch between the two
	 * without changing its arguments.
	 */
	int exportBoradFromMdvr(int[] obj, boolean param, String path, String s1);

	/**
	 * 导出广播模块参数配置文件
	 *
	 */
	int exportBoradPararm(int[] obj);

	/**
	 * 导入广播模块参数配置文件
	 *
	 */
	int importBoradPararm(int[] obj);


	/**
	 * 导出所有报警日志
	 */
	int exportAllAlarmLog(int[] obj, boolean param, String path, String s1, Object o, boolean flag);


	/**
	 * 导出所有拨号日志
	 */

	int exportAllDialLog(int[] obj, boolean param, String file, String data);

	/**
	 * 导入参数配置文件
	 */
	int importParamsConfigFile(int[] obj);

	/**
	 * 导出参数配置文件
	 */
	int exportParamsConfigFile(int[] obj);

	/**
	 * 导出DSM报警日志
	 */
	int exportDsmAlarmLog(int[] obj, boolean param, String path, String s1);

	/**
	 * 导出所有用户日志
	 */
	int exportAllUserLog(int[] obj, boolean param, String path, String s1);

	/**
	 * 导入温度告警屏音频文件
	 */
	int importTemperaturePanelAudioFile();

	/**
	 * 导入DSM配置
	 */
	int importDSMConfig(int[] obj);

	/**
	 * 导出DSM配置
	 */
	int exportDSMConfig();

	/**
	 * 导出黑匣子文件
	 */
	int exportBlackBoxFile(int[] obj, int param, boolean flag, String path, String s1);

	/**
	 * 导出证据类别
	 */
	int exportEvidenceCategory(int[] objs);

	/**
	 * 导入证据类别
	 */
	int importEvidenceCategory(int[] objs);


	/**
	 * 导出证据数据黑匣子文件
	 */
	int exportEvidenceDataBlockboxFile(boolean param, String path, String s1);

	/**
	 * 导出绿色驾驶数据
	 */
	int exportGreenDriver(int[] obj, boolean param, String path, String s1);

	/**
	 * 恢复温度告警屏默认密码
	 */
	int restoreTemperaturePanelPwd();

	/**
	 * 升级4G模块
	 */
	int upgrade4G();

	/**
	 * 导入运动传感器配置
	 */
	int importMotionSensorConfig();


	/**
	 * 导出GDS配置文件
	 */
	int exportGDSConfigFile(int[] obj);

	/**
	 * 导入GDS配置文件
	 */
	int importGDSConfigFile(int[] obj);

	/**
	 * 远程面板按键
	 */
	int remotePanlButton(int key,String value);

	/**
	 * 查询终端上报的FT设备诊断信息。
	 */
	V5FaultReportEntity queryFaultReport();


	/**
	 * 查询终端上报的历史故障上报信息。
	 */
	V5FaultReportEntity queryHistoryFaultReport();


	/**
	 * 升级P2
	 */
	int upgradeP2(int type, int[] obj, Object...param);


	/**
	 * 升级TOF摄像机模块
	 */
	int upgradeP2TOF(int type, int[] obj, Object... param);


	/**
	 * 查询存储信息
	 */
	StorageInfoEntity queryStorageInfo();

	/**
	 * 升级CP4
	 */
	int upgradeCP4();

	/**
	 * 设置声光报警上传信息掩码
	 */
	void setSoundLightAlarmUploadInfoMask(boolean irFlag);

	/**
	 * 恢复设置
	 */
	int restoreSetting();

	/**
	 * 设置日志级别配置
	 */
	<T> int setLogLevelConfig(List<T> list);

	/**
	 * 获取日志级别配置
	 */
	Object getLogLevelConfig();

	/**
	 * 设置OBD上传信息掩码
	 */
	void setObdUploadInfoMask(boolean irFlag);

	/**
	 * 设置Rwatch上传信息掩码
	 */
	void setRwatchUploadInfoMask(boolean irFlag);

	/**
	 * 设置锁状态上传信息掩码
	 */
	void setLockStateUploadInfoMask(boolean irFlag);

	/**
	 * 发送设备控制命令
	 */
	int setControlDevCmd(int alarmType);

	/**
	 * Three plain ints follow an untyped first argument. A swapped pair of ints still compiles, so
	 * callers must keep the declared order.
	 */
	int yuntaiControlWidthPresetPosition(Object param, int integer, int val, int type);

	/**
	 *  获取HW配置表信息
	 */
	String getHWConfigTableInfo();

	/**
	 *  控制HW配置表
	 */
	int controlHWConfigTable(Object param, String selectItem, String indexOfCh, String type);

	/**
	 * 导出HW配置文件
	 */
	int exportHWConfigFile(int[] drvAssist );

	/**
	 * 导入HW配置文件
	 */
	int importHWConfigFile(int[] drvAssist );

	/**
	 * Java names are case-sensitive, so upgradeRWatch and upgradeRwatch are two separate methods,
	 * not overloads, and a caller must use the exact spelling.
	 */
	int upgradeRWatch();

	/**
	 * Unlike the no-argument upgradeRWatch, this form takes a type and an upgrade type as ints.
	 */
	int upgradeRwatch(int rwatchType, int upgradeType);


	/**
	 * 升级温度告警屏
	 */
	int upgradeTemperaturePanel();

	/**
	 * 导入温度告警屏配置文件
	 */
	int importTemperaturePanelConfig();

	/**
	 * 查询温度告警屏版本
	 */
	Object getTemperaturePanelVersion();

	/**
	 * 导出温度告警屏配置文件
	 */
	int exportTemperaturePanelConfig();

	/**
	 *  升级声光报警器
	 */
	int upgradeSoundLightAlarm();

	/**
	 * 设置油路开关
	 */
	void setOilSwitch(boolean irFlag);

	/**
	 * 设置温度开关
	 */
	void setTemperatureSwitch(boolean irFlag);

	int upgradeControlBox();

	int upgradeCanbox();

	int setAdjustSixAxisWithExtern();

	/**
	 * Returns an int, unlike the void setters such as setOilSwitch that also take one boolean
	 * flag. It is the only one of these switch setters that reports a result.
	 */
	int setCarLockState(boolean irFlag);

	int upgradeVersion();

	/**
	 * Two untyped strings and a flag with generic names. Argument order is the only thing that
	 * tells the strings apart.
	 */
	int exportGpsData(String param1, String param2, boolean param3);

	/**
	 * 删除校车声音文件
	 */
	int deleteSchoolBusMp3File();

	/**
	 * 导入AI报警声音文件
	 */
	int importAIAlarmMp3File();

	/**
	 * 删除AI报警声音文件
	 */
	int deleteAIAlarmMp3File();

	/**
	 * 导出打印数据
	 */
	int exportPrintData(int[] param1, boolean param2, String param3, String param4);

	/**
	 * Returns a typed entity, whereas getAllDevVersionInfo returns a plain Object the caller must
	 * cast.
	 */
	DevOpsEntity queryDevOps();

	/**
	 * The path here is a String, while upgradeMultiChanneledSla and upgradeIPC take their paths as
	 * int arrays.
	 */
	int upgradeRemoteOBD(String path, int id, int vehicleType);

	int upgradeRemoteGDS(String path, int channel);

	int adjustSixAxis();

	<T> T[] searchLocal();

	/**
	 * Takes an untyped handle and an int file type. Progress is read separately through
	 * getSendFileProcess by channel.
	 */
	int sendFileToDevice(Object handle,String path,int fileType);

	String getSendFileProcess(int channel);

	/**
	 * Returns progress as a String, so the caller parses it rather than reading a typed value.
	 */
	String getDownloaddataProcess(int channel);

	int exportDubaiCarPlatePicture();

	Object getAllDevVersionInfo();

	int exportFaceLibrary();

	int clearP3AhdCountInfo(int index);

	int upgradeMultiChanneledSla(int chn, int[] esfPaths);

	/**
	 * The progress getters below use different keys: an int handle here, none for import, an
	 * Object handle for export, and a handle plus type for the upgrade getters.
	 */
	Object getRemoteUpgradeProcess(int handle);

	/**
	 * Returns void, so the caller gets no result showing whether a task was stopped.
	 */
	void stopOperationTask(Object handle,int type);

	Object getImportFileProcess();

	Object getExportFileProcess(Object handle);

	/**
	 * Returns an Object, while getImageFromFreameInfoPointer and releasePointer take a long, so
	 * the caller must convert this result to long before passing it on.
	 */
	Object get264FileFrameInfoPointer(String path);
	int getImageFromFreameInfoPointer(String path, long frameJSON, int width, int height, int sequence);

	void releasePointer(long pointerALV);

	Object getUpgradeProcess(Object handle,int type);

	Object getP2UpgradeProcess(Object handle,int type);

	int exportMotionSensorConfig();

	/**
	 * Returns the unit as a String, leaving interpretation to the caller.
	 */
	String getTempUnit();

	/**
	 * 获取MDVR默认配置
	 */
	<T> T getMDVRDefaultConfig(String key);

	/**
	 * 获取MDVR配置
	 */
	<T> T getMDVRConfig(String key);

	/**
	 * 设置MDVR配置
	 */
	int setMDVRConfig(String mdvrConfig);

	/**
	 * Takes a channel and an int array path, the same shape as upgradeMultiChanneledSla.
	 */
	int upgradeIPC(int channel, int[] path);

}
