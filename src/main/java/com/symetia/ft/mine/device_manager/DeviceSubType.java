/*
 * Lists device sub-models, each paired with a fixed integer code returned by getValue. Codes do
 * not follow declaration order: they run from 0 to 61, jump to 150 through 187, then to 195
 * through 198, and end with INVALID at 255. Two constants share a code, so a code alone cannot
 * always identify one constant.
 */
package com.symetia.ft.mine.device_manager;

import java.io.Serializable;

/**
 * Java serializes enum constants by name, not by the stored code, so renaming a constant breaks
 * previously serialized values while changing a code does not.
 */
public enum DeviceSubType implements Serializable {
    RAILWAYIPC_MASTER(0),             //RAILWAYIPC_MASTER
    RAILWAYIPC_SLAVE(1),              //RAILWAYIPC_SLAVE

    X1_M0401(2),
    X1_H0401(3),
    X1_N0400(4),
    X7_SV(5),
    X7_STANDARD(6),
    X3_H0402(7),                    //X3  H0402
    X3_H0204(8),

    X5_A5_H0804(9),                    //X5_A5_H0804
    X5_A5_E0804(10),                    //X5_A5_E0804
    X3_AHD(11),
    X1_V2_M1H0401(12),
    X1_V2_M1SH0401(13),
    X1_V2_X1N0400(14),
    X1_V2_X1H0401(15),

    X1_V2_M1H0401_AHD(16),
    X1_V2_M1SH0401_AHD(17),
    X1_V2_X1N0400_AHD(18),
    X1_V2_X1H0401_AHD(19),

    D5_SD(20),                      //D5 SD 标清
    D5_AHD(21),                     //D5 AHD 高清

    D5M35_SD(22),                   //D5M35 SD 标清
    D5M35_HDD(23),                  //D5M35 HDD

    ES4206_V1(24),
    ES4206_V2(25),
    ES8412_V1(26),
    ES8412_V2(27),

    A5_AHD_V1(28),                  //A5_AHD_V1
    A5_AHD_V2(29),                  //A5_AHD_V2

    T5_STANDARD(30),
    T5_SANLY(31),

    D5_35_STANDARD(32),             //D5_35_STANDARD
    D5_35_SV_HDD(33),

    A5_AHD_PON(34),
    X1_AHD_ZD_H0401(35),
    X3_AHD_N0400(36),
    X3_AHD_H0401(37),

    M3_STANDARD_HDD(38),            //M3_STANDARD_HDD
    M3_STANDARD_SD(39),             //M3_STANDARD_SD
    M3_BUS_HDD(40),                 //M3_BUS_HDD
    M3_BUS_SD(41),                  //M3_BUS_SD

    _718_VA_V1(42),                  //718_VA_V1
    _718_VA_V2(43),                  //718_VA_V2

    M3_H2S(44),                       //M3-H2S
    M3_H2D(45),                       //M3-H2D

    D5M_50_HDD(46),                   //D5M_50_HDD
    /**
     * Shares code 46 with D5M_50_HDD; from here on ordinal and code differ, for example
     * D5_35_SV_SD has ordinal 48 but code 47.
     */
    D5M_50(46),

    D5_35_SV_SD(47),                  //D5_35_SV_SD

    X7_N1600(48),                     //X7-N1600
    X7_N0800(49),                     //X7-N0800

    D5_50(50),                        //D5-50
    HDVR800_V30_AHD(51),              //HDVR800_V30_AHD
    D5M_50_SD(52),                    //D5M_50_SD
    D5P_50(53),                       //D5P_50
    X5_AHD_50(54),                    //X5-AHD-50
    ANT_III_SD_RESOLUTION(55),        //ANT-III_SD_Resolution
    ANT_III_AHD(56),                  //ANT-III-AHD

    X3_AHD_H0404(57),
    _6A_II_AVX_V1(58),              //_6A_II_AVX_V1
    _6A_II_AVX_V2(59),              //_6A_II_AVX_V2
    _6A_II_AV3_V1(60),              //_6A_II_AV3_V1
    _6A_II_AV3_V2(61),              //_6A_II_AV3_V2


    /**
     * The codes skip from 61 to 150 here, so XPAD_STANDARD has ordinal 63 but code 150; ordinal()
     * must not stand in for getValue.
     */
    XPAD_STANDARD(150),             //XPAD_STANDARD
    C6D40_STANDARD(151),
    C6DAI_STANDARD(152),
    C6D40S_STANDARD(153),
    C6D41_STANDARD(154),
    C6D41_A(155),
    C6D41_S(156),
    SYSTEM_YYPE_C6DAI_AMBA(157),    //SYSTEM_YYPE_C6DAI_AMBA
    X1N_STANDARD(158),
    X3N_STANDARD(159),
    X5N_STANDARD(160),
    X7N_STANDARD(161),
    C6D40S_V2_STANDARD(162),
    X1N_SDCARD(163),

    SYSTEM_YYPE_946_VA(164),            //SYSTEM_YYPE_946_VA
    SYSTEM_YYPE_946_VB(165),            //SYSTEM_YYPE_946_VB
    SYSTEM_YYPE_946_VC(166),            //SYSTEM_YYPE_946_VC
    SYSTEM_YYPE_944_VA_B1(167),         //SYSTEM_YYPE_944_VA_B1
    C6DAI30(168),
    C6D40_V2(169),
    C6D50(170),
    AIBOX50(171),
    ADPRO20(172),
    _951_VA_C28(173),
    D50_VA_C27(174),
    B50_VA_C21(175),
    C6D40_V2_IPC2239(176),
    C6D40_V2_IPC307(177),
    ADPLUS_STANDARD(178),
    C30M(179),

    X7N_AHD4(180),
    X7N_AHD8(181),
    X7N_AHD16(182),

    X1N_AI_STANDARD(183),
    X3N_AI_STANDARD(184),
    X5N_AI_STANDARD(185),
    X1N_AI_SDCARD(186),
    _953_VA_STANDARD(187),

    /**
     * Codes 188 to 194 are not assigned to any constant.
     */
    V3H0404_STANDARD(195),
    X7NH1608(196),

    ADPRO_STANDARD(197),         //ADPRO
    ADPRO_R(198),                //ADPRO

    /**
     * Code 255 is the highest value in use and is held by this constant alone.
     */
    INVALID(255);           //INVALID
    private int value;

    DeviceSubType(int index) {
        value = index;
    }

    public int getValue() {
        return value;
    }
}
