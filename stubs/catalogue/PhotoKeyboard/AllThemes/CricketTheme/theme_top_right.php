{"about": "Stand-in for the theme catalogue server behind AppHelper's URLs, served on 127.0.0.1:8765 by python3's http.server (see the README).",
"data": [
		{"app_name": "Hockey Keyboard Theme", "package_name": "com.example.hockey.keyboard.theme", "app_icon": "http://127.0.0.1:8765/icons/hockey.png", "app_desc": "Hockey keyboard theme"},
		{"app_name": "Cricket Keyboard Theme", "package_name": "com.dornelio.cricket.keyboard.theme", "app_icon": "http://127.0.0.1:8765/icons/cricket.png", "app_desc": "Cricket keyboard theme"},
		{"app_name": "Golf Keyboard Theme", "package_name": "com.example.golf.keyboard.theme", "app_icon": "http://127.0.0.1:8765/icons/golf.png", "app_desc": "Golf keyboard theme"}
]}
