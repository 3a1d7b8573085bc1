/*
 * Converts between epoch milliseconds, Date objects and formatted strings, and turns second or
 * millisecond counts into zero-padded hour, minute and second text. The first three functions
 * share one formatter with a fixed pattern. The others build a formatter from the pattern they are
 * given. longToDate and longToString round-trip through dateToString and stringToDate, so the
 * result keeps only the fields the pattern contains.
 */
package com.symetia.ft.utils

import android.annotation.SuppressLint
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

object DateUtils {

    /**
     * This formatter uses the default time zone and is shared by timestamp2Date, dateStr2Timestamp
     * and date2Timestamp.
     */
    private val mDateHmsFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE)

    fun timestamp2Date(timestamp: Long): String {
        val date = Date(timestamp)
        return mDateHmsFormat.format(date)
    }

    fun dateStr2Timestamp(dateStr: String): Long {
        val calendar = Calendar.getInstance()
        // Text that does not match "yyyy-MM-dd HH:mm:ss" makes parse throw ParseException, which
        // is not caught here.
        calendar.time = mDateHmsFormat.parse(dateStr)
        return calendar.timeInMillis
    }

    fun date2Timestamp(date: Date): String {
        return mDateHmsFormat.format(date)
    }

    @SuppressLint("DefaultLocale")
    fun getSecond2Timestamp(second: Int, split: String): String {

        var timespan = second * 1.0f

        // Example: 3725 seconds gives hour 1, min 2, sec 5, so with split ":" the result is
        // "01:02:05".
        val sec = timespan.roundToInt() % 60
        val min = timespan.roundToInt() / 60 % 60
        val hour = timespan.roundToInt() / 60 / 60

        // Only an hour count of exactly 24 shows as "00", so 86400 gives "00:00:00", while 90000
        // shows "25:00:00".
        return "%02d".format(if (hour == 24) 0 else hour) + split +
                "%02d".format(min) + split +
                "%02d".format(sec)

    }


    @SuppressLint("DefaultLocale")
    fun long2Date(second: Long, split: String): String {
        // The input is in milliseconds and is rounded to whole seconds: 1500 becomes 1.5, which
        // rounds to 2, giving "00:00:02".
        var timespan = second / 1000.0f

        val sec = timespan.roundToInt() % 60
        val min = timespan.roundToInt() / 60 % 60
        val hour = timespan.roundToInt() / 60 / 60
        return "%02d".format(hour) + split +
                "%02d".format(min) + split +
                "%02d".format(sec)
    }

    /**
     * 将字符串转为日期格式
     */
    fun stringToDate(strTime: String, formatType: String): Date {
        val formatter = SimpleDateFormat(formatType, Locale.getDefault())

        var date: Date? = null
        try {
            // 该方法可能出现ParseException
            date = formatter.parse(strTime)

        } catch (err: ParseException) {
            LogManager.e("stringToDate", "err == ${err.localizedMessage}")
        }

        // On a ParseException the message is logged, and the non-null assertion then throws
        // NullPointerException to the caller.
        return date!!
    }

    /**
     * 将长整型timestamp转为日期格式
     */
    fun longToDate(currentTime: Long, formatType: String): Date? {

        // Fields missing from formatType are dropped: with "yyyy-MM-dd", any time of day comes
        // back as local midnight of that day.
        val dateString: String = dateToString(Date(currentTime), formatType)
        // 将时间戳转为字符串

        return stringToDate(dateString, formatType) // 将字符串转为日期
    }

    /**
     * 将长整型timestamp转为字符串格式
     */
    fun longToString(currentTime: Long, formatType: String): String? {

        // This is the time formatted with formatType after the truncation done by longToDate.
        val data = longToDate(currentTime, formatType)
        if (data != null) {
            return dateToString(data, formatType) // 将日期转为字符串
        } else {
            return null
        }
    }


    /**
     * 将日期格式转为String格式
     */
    fun dateToString(data: Date, formatType: String): String {
        return SimpleDateFormat(formatType, Locale.getDefault()).format(data)
    }
}
