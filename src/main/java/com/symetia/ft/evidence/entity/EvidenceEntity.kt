/*
 * Evidence summary holding an id, a picture URL and a video flag. toString prints all three.
 */
package com.symetia.ft.evidence.entity

/**
 * 证据数据类
 */
class EvidenceEntity {
    var evidenceId = 0
    var picUrl = ""
    var video = false

    override fun toString(): String {
        return "EvidenceEntity(evidenceId=$evidenceId, picUrl='$picUrl', video=$video)"
    }
}
