/*
 * Model contract: starts loading the normal or suspended client list.
 */
package talvonia.com.cn.profitfieldworker.fragment.client.define;

/**
 * Presneter回调Model
 *
 */
public interface IModelClient {

    public void getClientNormalList();

    public void getClientSuspList();
}
