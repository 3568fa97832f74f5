/*
 * Forwards static ad calls to one shared AdNativeBaseAdaptor, which create or addGameSize builds
 * on first use.
 */
package jp.co.zenrerix.starsbase.adaptors;

public class AdAmoadAdaptor{

	private static AdNativeBaseAdaptor adaptor;
	
	public static void create(){

		if(adaptor == null){
			 adaptor = new AdNativeBaseAdaptor();
		}

		adaptor.create(AdNativeBaseAdaptor.AdType.AmoAd);
	}
	
	
	public static void delete(){
		// No null check here or in show, hide and reload, so create or addGameSize must run first.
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

	public static void addGameSize(final float _gameWidth, final float _gameHeight){
		if(adaptor == null){
			 adaptor = new AdNativeBaseAdaptor();
		}
		adaptor.addGameSize(_gameWidth, _gameHeight);
	}
	
}
