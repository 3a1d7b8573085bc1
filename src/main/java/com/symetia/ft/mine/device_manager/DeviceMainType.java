package com.symetia.ft.mine.device_manager;

/**
 * Main device types with fixed integer codes. Codes 0–91 match ordinal(), but the gaps at 92–108,
 * 110–149, 188–194 and 200–254 make them differ from ADPRO on. Always use getValue(), never
 * ordinal().
 */
public enum DeviceMainType {
    X5_III(0),              //X5-III
    A5_III(1),              //A5-III
    X7_I(2),                //X7-I
    T5(3),                  //T5
    /**
     * A leading underscore marks model names that start with a digit, since Java identifiers
     * cannot.
     */
    _712_VD(4),
    X3(5),                  //X3
    X1(6),                  //X1
    _712_VA(7),
    _712_VB(8),
    _712_VC(9),
    _913_VA(10),
    _920_VA(11),
    T2(12),                 //T2
    _714_VA(13),
    D5(14),                 //D5
    _916_VA(15),
    D5M(16),                //D5M
    _712_VE(17),
    X1_AHD(18),
    XMD3104(19),            //XMD3104
    D5_35(20),              //D5 35
    T6(21),                 //T6
    A5_II(22),
    _712_VF(23),
    _718_VA(24),
    ES4206(25),             //ES4206
    ES8412(26),             //ES8412
    A19_VA(27),
    _714_VB(28),
    _6A_II_AVX(29),
    _6A_II_AV3(30),
    A5_AHD(31),             //A5_AHD
    P1(32),
    _923_VA(33),
    M0026(34),              //M0026
    _6A_I(35),
    M3(36),                 //M3
    BRIGADE(37),            //BRIGADE
    C6_II(38),              //C6_II
    A21_VA(39),             //A21
    X3_AHD(40),             //X3-AHD
    _923_VB(41),
    _722_VA(42),
    ANT_III(43),
    X7_N(44),               //X7-N
    _923_VC(45),
    _724_VA(46),
    H2_A04(47),             //H2-A04
    H2_A08(48),             //H2-A08
    _926_VA(49),
    _927_VA(50),
    BL3F(51),               //BL3F
    P2(52),                 //P2
    _923_VD(53),
    _928_VA(54),
    N2400(55),              //N2400
    SR_N301(56),            //SR-N301
    RHV_B1(57),             //RHV_B1
    _825_VB(58),
    _927_VB(59),
    S28(60),                //S28
    _829_VA(61),
    C6_III(62),             //C6_III
    V16HC(63),              //V16HC
    _825_VA(64),
    Z1(65),                 //Z1
    V12HC(66),
    _931_VA(67),
    V8HC(68),
    _824_VA(69),
    _832_VA(70),
    M0036(71),              //M0036
    _928_VB(72),
    _833_VA(73),
    _835_VA(74),
    _940_VA(75),
    D30(76),                //D30
    D35(77),                //D35
    A8(78),                 //A8
    X7_SE(79),              //X7_SE
    X1_SE(80),              //X1_SE
    X3_SE(81),              //X3_SE
    V4SDC(82),              //V4SDC
    N6A(83),                //N6A
    ADkit_VA(84),           //ADkit_VA
    V32(85),                //V32
    D5_3516DV300(86),       //D5_3516DV300
    _939Z1(87),
    _937_VA(88),
    AIBOX_MAX(89),          //AIBOX_MAX
    C6D40_V1(90),
    _841_VA(91),
    ADPRO(109),             //ADPRO
    CP5(150),               //CP5
    DSM(151),               //DSM
    C6X(152),               //C6X
    DSM2(153),              //DSM2
    TP2V3(154),             //TP2V3
    D5X(155),               //D5X
    XPAD(156),              //XPAD
    ADkit_VA_V2(157),       //ADkit_VA_V2
    C6D40(158),             //C6D40
    C6DAI(159),             //C6DAI
    C6D40S(160),            //C6D40S
    C6D41(161),             //C6D41
    C6DAI_AMBA(162),        //C6DAI_AMBA
    X1N(163),
    X3N(164),               //X3N
    X5N(165),               //X5N
    X7N(166),               //X7N
    C6D40S_V2(167),         //C6D40S_V2
    C6E20(168),             //C6E20
    C6D42(169),             //C6D42
    _946_VA(170),
    _946_VB(171),
    _946_VC(172),
    C6DAI30(173),           //C6DAI30
    C6D40_V2(174),          //C6D40_V2
    _944_VA(175),
    C6D50(176),             //C6D50
    AIBOX50(177),           //AIBOX50
    ADPRO20(178),           //ADPRO20
    _951_VA(179),
    D50_VA(180),            //D50_VA
    B50_VA(181),            //B50_VA
    ADPLUS(182),            //ADPLUS
    C30M(183),              //C30M
    X1N_AI(184),            //X1N_AI
    X3N_AI(185),            //X3N_AI
    X5N_AI(186),            //X5N_AI
    _953_VA(187),
    V3H0404(195),           //V3H0404
    X7NH1608(196),          //X7NH1608
    _953_VB(197),
    _946_VD(198),
    _946_VE(199),
    /**
     * 255 is the highest code and lies above every other value.
     */
    INVALID(255);           //INVALID
    /**
     * Set only in the constructor; there is no setter.
     */
    private int value;

    DeviceMainType(int index) {
        value = index;
    }

    /**
     * There is no lookup from code to constant; callers must scan values() and compare.
     */
    public int getValue() {
        return value;
    }
}
