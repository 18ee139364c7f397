package com.telvolia.ylmc.common;

/**
 * 操作类型
 * Add     1   新增
 * Update  3   修改
 * Execute 5     执行
 * History 7   历史
 */
public enum OperationType {
    /**
     * The codes are fixed values 1, 3, 5 and 7, not ordinals. Use getCode() and not ordinal().
     */
    ADD(1),
    UPDATE(3),
    EXECUTE(5),
    HISTORY(7);

    private int code = 0;

    private OperationType(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
