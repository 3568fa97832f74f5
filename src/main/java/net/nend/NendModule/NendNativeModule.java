/*
 * Static front for one shared AdNativeBaseAdaptor that shows the Nend ad page. Only create and
 * addGameSize build the adaptor; delete, show, hide and reload use it as it stands, so one of
 * those two must run first.
 */
package net.nend.NendModule;

import jp.co.zenrerix.starsbase.adaptors.AdNativeBaseAdaptor;

public class NendNativeModule {
	private static AdNativeBaseAdaptor adaptor;
	public static void create(){
		// The existing adaptor is reused, so an earlier addGameSize call keeps its game width for
		// create.
		if( adaptor==null ){
			adaptor = new AdNativeBaseAdaptor();
		}
		adaptor.create(AdNativeBaseAdaptor.AdType.Nend);
	}
	public static void delete(){
		adaptor.delete();
	}
	public static void show(){
		adaptor.show();
	}
	public static void hide(){
		adaptor.hide();
	}
	public static void reload(){
		adaptor.reload();
	}
	public static void addGameSize(float _gameWidth, float _gameHeight){
		if( adaptor==null ) {
			adaptor = new AdNativeBaseAdaptor();
		}
		adaptor.addGameSize(_gameWidth, _gameHeight);
	}
}
