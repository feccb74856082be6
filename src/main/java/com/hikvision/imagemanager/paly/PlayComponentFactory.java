/*
 * Picks the component class from the runtime type of PlayConfig: FileConfig, LiveViewConfig and
 * PlaybackConfig each map to one component. A null config or any other PlayConfig yields null,
 * which callers must handle.
 */
package com.hikvision.imagemanager.paly;

/**
 * 播放组件创建工厂，根据播放参数，创建对应的播放组件
 *
 */
public class PlayComponentFactory {

    /**
     * 构造函数
     *
     */
    public PlayComponentFactory() {

    }

    /**
     * 创建播放组件，根据传入的配置信息，创建出对应的播放组件
     *
     * @param config 播放配置
     * @return 播放组件
     */
    public static IPlayComponent create(PlayConfig config) {
        if (config instanceof FileConfig) {
            return new FilePC(config);
        }
        if (config instanceof LiveViewConfig) {
            return new LiveViewPC(config);
        }
        if (config instanceof PlaybackConfig) {
            return new PlayBackPC(config);
        }

        return null;
    }

}
