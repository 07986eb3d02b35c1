/*
 * Pairs a list of DetailsEvaluationEntity with a boolean estimate flag that defaults to false.
 */
package com.caltenex.strangerchat.entity;

import java.util.List;

/**
 * 获取详情评论及是否已评论bean
 */
public class GetDetailsEvalutionEntity {
    /**
     * These fields are package-private, so same-package code can read them without the getters.
     */
    List<DetailsEvaluationEntity> content;
    boolean estimate;

    public List<DetailsEvaluationEntity> getContent() {
        return content;
    }

    public void setContent(List<DetailsEvaluationEntity> content) {
        this.content = content;
    }

    public boolean isEstimate() {
        return estimate;
    }

    public void setEstimate(boolean estimate) {
        this.estimate = estimate;
    }
}
